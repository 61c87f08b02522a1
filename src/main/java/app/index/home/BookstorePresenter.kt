/*
 * Drives the bookstore screen's fragment. bind() subscribes to reading-preference events, opens
 * the search route from the search box, gives the view pager its category adapter and builds a tab
 * strip of image titles. Each ReadingPref event passes the gender on to the adapter and, when it
 * differs from the last one, reverses the icon array in place so the indicator redraws the tabs in
 * the new order. scrollToTopOrRefresh acts on the adapter's current page. unregisterPrefListener
 * ends the subscription that bind() starts.
 */
package app.index.home

import android.content.Context
import app.novel.basic.common.EventBus
import app.novel.basic.presenter.BasePresenter
import app.novel.index.module.main.widget.ImagePagerTitleView
import app.novel.index.util.MagicIndicatorHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BookstorePresenter(private val fragment: BookstoreFragment) :
    BasePresenter<BookstoreFragment>(fragment), EventBus.Subscriber<ReadingPref> {

    private val tabIcons: Array<Int> = arrayOf(
        R.drawable.ic_index_bookstore_gender_boy,
        R.drawable.ic_index_bookstore_gender_girl_rotate
    )

    override fun bind() {
        EventBus.getDefault().register(ReadingPref::class.java, this, true)
        fragment.searchBackground.setOnClickListener {
            ARouter.getInstance().build("/search/my_search").navigation(fragment.context)
        }
        fragment.viewPager.setAdapter(fragment.categoryAdapter)
        initIndicator()
    }

    fun unregisterPrefListener() {
        EventBus.getDefault().unregister(ReadingPref::class.java, this)
    }

    fun scrollToTopOrRefresh() {
        val currentFragment = fragment.categoryAdapter.getCurrentFragment()
        if (currentFragment is HomeChildFragment && currentFragment.isContentReady()) {
            val recyclerView = currentFragment.recyclerView
            // canScrollVertically(-1) is true while the list is away from its top, so a first call
            // scrolls up and a call made at the top starts a refresh instead.
            if (recyclerView.canScrollVertically(-1)) {
                recyclerView.smoothScrollToPosition(0)
            } else {
                // The spinner is shown at once; after 500 ms the page's presenter refreshes its
                // page type and the spinner is hidden again.
                currentFragment.refreshLayout.isRefreshing = true
                postDelayed({
                    currentFragment.presenter.refresh(currentFragment.pageType)
                    currentFragment.refreshLayout.isRefreshing = false
                }, 500)
            }
        }
    }

    /**
     * Starts false, so the first event with gender 2 reverses the icons, while a first event with
     * any other gender keeps the declared order, boy icon first.
     */
    private var lastIsGirl : Boolean = false

    private fun initIndicator() {
        val indicator = fragment.indicator
        val navigator = CommonNavigator(fragment.context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabIcons.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            // tabIcons is read at the moment the view is built, so title views built after a
            // reversal show the swapped icons but still select the same page index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ImagePagerTitleView(context, tabIcons[index]).apply {
                    setOnClickListener {
                        fragment.viewPager.currentItem = index
                    }
                }
            }

        }

        indicator.setNavigator(navigator)

        MagicIndicatorHelper.bindViewPager(indicator, fragment.viewPager)
    }

    override fun onEvent(pref: ReadingPref?) {
        // Only gender 2 counts as girl; a null pref or any other value, 0 included, counts as not
        // girl. For example, events 2, 2, 1 reverse the icons on the first and third events only.
        val isGirl = pref?.gender == 2
        fragment.categoryAdapter.setGirl(isGirl)
        if (lastIsGirl != isGirl) {
            lastIsGirl = isGirl
            // Swap the tab icon order when the preferred gender changes
            tabIcons.reverse()
            fragment.indicator.navigator?.notifyDataSetChanged()
        }
    }
}
