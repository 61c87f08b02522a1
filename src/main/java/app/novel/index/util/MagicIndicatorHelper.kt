/*
 * Keeps a MagicIndicator's selection in step with a ViewPager. Only page selections are passed on,
 * not scroll offsets.
 */
package app.novel.index.util

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

object MagicIndicatorHelper {

    /** Makes the indicator follow the pager's selected page. */
    fun bindViewPager(indicator: MagicIndicator, pager: ViewPager) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })
        // The listener reports only later changes, so the current page is passed on now.
        indicator.onPageSelected(pager.currentItem)
    }
}
