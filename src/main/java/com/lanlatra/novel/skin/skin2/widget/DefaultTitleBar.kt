/*
 * A text view styled as a centred title at 18 sp; setTitle only sets its text.
 */
package com.lanlatra.novel.skin.skin2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A screen's title bar. */
class DefaultTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        textSize = 18f
    }

    fun setTitle(title: CharSequence?) {
        text = title
    }
}
