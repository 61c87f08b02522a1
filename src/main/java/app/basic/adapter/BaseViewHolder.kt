/*
 * A row holder whose helpers find a child of the row by id and set its text, a drawable looked up
 * by name, a Glide-loaded image, or the row's click listener and tag. Each helper calls
 * findViewById again.
 */
package app.basic.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.novel.basic.util.loadImage
import com.bumptech.glide.RequestBuilder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <T : View> getView(@IdRes id: Int): T = itemView.findViewById(id)

    fun setText(@IdRes id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    /** Shows the drawable named [name]. */
    fun setImageRes(@IdRes id: Int, name: String) {
        val context = itemView.context
        // The name is resolved at run time among the app package's drawables.
        getView<ImageView>(id).setImageResource(context.resources.getIdentifier(name, "drawable", context.packageName))
    }

    /**
     * The default options return the request unchanged.
     */
    fun loadImage(@IdRes id: Int, url: String?, options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }) {
        getView<ImageView>(id).loadImage(url, options)
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

    fun setTag(tag: Any?) {
        itemView.tag = tag
    }
}
