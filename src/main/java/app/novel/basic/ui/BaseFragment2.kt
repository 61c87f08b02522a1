package app.novel.basic.ui

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.ui.BaseFragment
import app.basic.util.DisplayUtils
import app.novel.basic.util.getTopPadding
import app.novel.basic.util.setTopPadding

/**
 * A [BaseFragment] whose pages override [onViewCreated] and reach their views by id.
 */
abstract class BaseFragment2(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    override fun initViews() {
        (view as? SwipeRefreshLayout)?.isEnabled = canSwipeToRefresh()
        onViewCreated()
    }

    open fun onViewCreated() {}

    open fun canSwipeToRefresh(): Boolean = true

    /** The toolbar sits under a translucent status bar, so it is pushed down by its height. */
    fun setupToolbar(toolbar: View) {
        toolbar.setTopPadding(toolbar.getTopPadding() + DisplayUtils.getStatusBarHeight(activity))
    }

    fun <T : View> findView(@IdRes id: Int): T = requireView().findViewById(id)

    fun setClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        findView<View>(id).setOnClickListener(listener)
    }

    fun getAttachedActivity(): Activity? = activity

    fun isViewInitialized(): Boolean = view != null
}
