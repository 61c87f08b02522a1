/*
 * Sets the content view from the constructor's layout before setupViews runs, so setupViews can
 * find its views.
 */
package app.basic.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

/**
 * Shows [layoutId] and calls [setupViews].
 */
abstract class BaseActivity(@LayoutRes private val layoutId: Int) : FragmentActivity() {

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setupViews()
    }
}
