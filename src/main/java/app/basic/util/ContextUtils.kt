package app.basic.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity of type [cls] that this context is or wraps, or null. */
fun <T : Activity> Context.getActivityByContext(cls: Class<T>): T? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (cls.isInstance(context)) return cls.cast(context)
        context = context.baseContext
    }
    return null
}

fun Context.getActivityByContext(): Activity? = getActivityByContext(Activity::class.java)

object ContextUtils {
    fun getActivityByContext(context: Context): Activity? = context.getActivityByContext()
}
