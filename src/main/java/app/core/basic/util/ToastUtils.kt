/*
 * Shows a short toast with the given text.
 */
package app.core.basic.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
