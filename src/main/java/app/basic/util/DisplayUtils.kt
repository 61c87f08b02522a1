package app.basic.util

import android.app.Activity

object DisplayUtils {

    /** The system status bar height in pixels, 0 without an activity. */
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = (activity ?: return 0).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
