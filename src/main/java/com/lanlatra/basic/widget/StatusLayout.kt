/*
 * Wraps content views in a frame that either shows them or hides them all behind one centred text
 * view carrying a loading, empty or error message. Each show call sets every other child's
 * visibility together with the message view's visibility, text and click listener, so the last
 * call wins. The companion helper moves an existing view out of its parent and into a new layout,
 * which takes the view's old index and layout params.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows its content, or in its place a loading, empty or error message; tapping the error
 * message retries.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Created hidden, so a new layout shows its content until a show call changes that.
     */
    private val stateView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /**
     * Read only when showError runs, so a listener set while the error is already showing takes
     * effect on the next showError.
     */
    private var retryListener: OnClickListener? = null

    init {
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setRetryOnClickListener(listener: OnClickListener) {
        retryListener = listener
    }

    fun showContent() = show(null)

    fun showLoading() = show("加载中…")

    fun showEmpty() = show("暂无内容")

    fun showError() = show("加载失败，点击重试", retryListener)

    private fun show(message: String?, onClick: OnClickListener? = null) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != stateView) child.visibility = if (message == null) View.VISIBLE else View.GONE
        }
        stateView.visibility = if (message == null) View.GONE else View.VISIBLE
        stateView.text = message
        stateView.setOnClickListener(onClick)
    }

    companion object {
        /** Puts [content] inside a new StatusLayout, in the content's place in its parent. */
        fun createDefaultStatusLayout(content: View): StatusLayout {
            val parent = content.parent as ViewGroup
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            // The content must leave its parent before it is added to the new layout, because a
            // view with a parent cannot be added elsewhere.
            parent.removeViewAt(index)
            val statusLayout = StatusLayout(content.context)
            statusLayout.addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            parent.addView(statusLayout, index, params)
            return statusLayout
        }
    }
}
