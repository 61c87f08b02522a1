/*
 * Opens the login screen through the ARouter route "/user/login".
 */
package app.novel.basic.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object LoginHelper {

    fun startLogin(context: Context?) {
        ARouter.getInstance().build("/user/login").navigation(context)
    }
}
