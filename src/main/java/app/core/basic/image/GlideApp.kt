package app.core.basic.image

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's entry to Glide. */
object GlideApp {
    fun with(view: View): RequestManager = Glide.with(view)
}
