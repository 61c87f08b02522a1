package app.novel.basic.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.core.basic.util.toImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

fun View.getTopPadding(): Int = paddingTop

fun View.setTopPadding(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/** Loads the image at [url] (a server path or a full address); [options] adjusts the request. */
fun ImageView.loadImage(url: String?, options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }) {
    Glide.with(this).load(url.toImageUrl()).options().into(this)
}
