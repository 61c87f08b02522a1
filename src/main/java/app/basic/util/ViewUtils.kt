package app.basic.util

import android.view.View
import app.novel.common.util.dpToPx

object ViewUtils {

    fun dpToPx(view: View, dp: Float): Int = view.context.dpToPx(dp)

    /** Makes the view at least [px] pixels tall. */
    fun setDimension(view: View, px: Int) {
        view.minimumHeight = px
    }
}
