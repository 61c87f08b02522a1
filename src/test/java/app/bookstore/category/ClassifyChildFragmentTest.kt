/*
 * Robolectric tests of the classify page's three child tabs against the stub server. Heat and
 * category items open router paths with their extras, and the ranking item starts the ranking
 * screen. A failed load shows an error that retries when tapped, and the ranking tabs are selected
 * one at a time.
 */
package app.bookstore.category

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanlatra.novel.StubServer
import com.lanlatra.novel.lastRoute
import com.lanlatra.novel.launchMain
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.ui.BookRankingActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.settle
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ClassifyChildFragmentTest {

    /** The classify page's tab at [position], shown. */
    private fun MainActivity.classifyTab(position: Int): ClassifyChildFragment {
        // Goes through MainActivity.showTab, so the classify page exists and is the current tab.
        val classify = showTab(1)
        classify.requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(position, false)
        settle(100) { false }
        // Matched by the position argument that the pager's adapter set, not by list index,
        // because the child manager can also hold neighbouring pages the pager keeps.
        return classify.childFragmentManager.fragments.map { it as ClassifyChildFragment }.first { it.requireArguments().getInt("position") == position }
    }

    private fun ClassifyChildFragment.clickFirst() = requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()

    @Test
    fun positionsShowHeatTagsCategoryTagsAndRankingsThatOpenTheirRoutes() {
        val activity = launchMain()
        val heat = activity.classifyTab(0)
        waitUntil { heat.requireView().texts().containsAll(listOf("精选", "热血", "争霸")) }
        heat.clickFirst()
        assertEquals("/bookstore/tag_book_list", lastRoute().path)
        // The heat item passes its tag name both as the title and as the tag id.
        assertEquals(listOf("热血", "热血"), listOf("title", "tag_id").map(lastRoute().extras::getString))
        val categories = activity.classifyTab(1)
        waitUntil { categories.requireView().texts().containsAll(listOf("历史", "玄幻")) }
        // The category page shows categories only, with none of the heat tags.
        assertTrue("精选" !in categories.requireView().texts())
        categories.clickFirst()
        assertEquals("/bookstore/book_category", lastRoute().path)
        assertEquals("历史", lastRoute().extras.getParcelable<CategoryTag>("category")!!.name)
        val ranking = activity.classifyTab(2)
        assertTrue(ranking.requireView().texts().containsAll(listOf("人气榜", "收藏榜", "推荐榜", "新书榜")))
        ranking.clickFirst()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookRankingActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("popularity", "人气榜"), listOf("order", "title").map(started::getStringExtra))
        // Gender 1 comes from having no sticky reading preference, which ClassifyFragment maps to
        // 1.
        assertEquals(1, started.getIntExtra("gender", 0))
    }

    @Test
    fun failedLoadShowsTheErrorStateWhoseRetryReloads() {
        // Starting without the stub server makes the first load fail.
        val heat = launchMain(server = false).classifyTab(0)
        waitUntil { "加载失败，点击重试" in heat.requireView().texts() }
        StubServer.start()
        // Child 0 is the view added first, which in StatusLayout is the message view, so this taps
        // the retry text.
        heat.requireView().findViewById<ViewGroup>(R.id.sl).getChildAt(0).performClick()
        waitUntil { "热血" in heat.requireView().texts() }
    }

    @Test
    fun tabsFormOneGroupWithTheFirstSelected() {
        val tabs = launchMain().classifyTab(2).contentViews
        // Eight tabs, with only the first one selected.
        assertEquals(listOf(true) + List(7) { false }, tabs.map { it.isSelected })
        tabs[3].performClick()
        // After clicking the fourth tab, it alone is selected.
        assertEquals(List(8) { it == 3 }, tabs.map { it.isSelected })
    }
}
