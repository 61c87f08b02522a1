package app.novel.basic.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DefaultAvatarHelper {

    /** A plain grey disc shown when there is no avatar. */
    fun createDefaultAvatar(context: Context?): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.LTGRAY)
    }
}
