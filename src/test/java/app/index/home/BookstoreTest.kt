/*
 * Robolectric tests of the bookstore tab. They cover gender switching, placeholder rows before any
 * data arrives, and the routes opened by books, more links and menu items. They also cover the
 * page following the reading preference, the blurred header image, and the banner being rebuilt
 * only when its own data changes.
 */
package app.index.home

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.novel.basic.common.EventBus
import com.bumptech.glide.Glide
import com.lanlatra.novel.StubServer
import com.lanlatra.novel.bookstore
import com.lanlatra.novel.bookstorePage
import com.lanlatra.novel.lastRoute
import com.lanlatra.novel.launchMain
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.index.ui.ClassifyFragment
import com.lanlatra.novel.modules.index.widget.BookStoreRecyclerViewContainer
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.readyBookstorePage
import com.lanlatra.novel.settle
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * findViewHolderForAdapterPosition only finds rows that are laid out, so rows far down need a
 * screen tall enough to hold them; otherwise row's !! throws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class BookstoreTest {

    private fun HomeChildFragment.row(position: Int): View = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun HomeChildFragment.click(position: Int, id: Int) = row(position).findViewById<View>(id).performClick()

    @Test
    fun genderTabsSwitchPagesAndTheSearchBarOpensSearch() {
        val activity = launchMain()
        val bookstore = activity.bookstore()
        val titles = bookstore.indicator.navigator
        // Two titles, one per gender page.
        assertEquals(2, titles.childCount)
        titles.getChildAt(1).performClick()
        settle(200) { false }
        // Tapping the second title makes the page of type 2 current.
        assertEquals(2, activity.bookstorePage().pageType)
        // The chosen title is drawn more opaque than the other.
        assertTrue(titles.getChildAt(1).alpha > titles.getChildAt(0).alpha)
        bookstore.searchBackground.performClick()
        assertEquals("/search/my_search", lastRoute().path)
    }

    @Test
    fun pageShowsPlaceholderRowsThenTheServersBooksUnderTheColumnTitles() {
        // Started without a server, so only placeholder content can show.
        val activity = launchMain(server = false)
        val page = activity.bookstorePage()
        settle(500) { false }
        // Nine rows even with no data; rows 4, 6 and 8 hold nested lists with 4, 3 and 6 items.
        assertEquals(9, page.recyclerView.adapter!!.itemCount)
        assertEquals(listOf(4, 3, 6), listOf(4, 6, 8).map { (page.row(it) as RecyclerView).adapter!!.itemCount })
        StubServer.start()
        // Refreshed by hand, because the first load failed before the server started.
        page.presenter.refresh(page.pageType)
        waitUntil { page.isContentReady() }
        settle(300) { false }
        val texts = page.requireView().texts()
        for (shown in listOf("男生热读", "重回九八年", "问道长生", "新书抢鲜", "星际机甲时代", "经典完本", "一剑霜寒")) assertTrue(shown, shown in texts)
        // Comparing text order shows each column title comes before its books.
        assertTrue(texts.indexOf("男生热读") < texts.indexOf("问道长生") && texts.indexOf("经典完本") < texts.indexOf("一剑霜寒"))
    }

    @Test
    fun booksMoreAndMenuOpenTheirRoutesAndRankingShowsTheClassifyRankingTab() {
        val activity = launchMain()
        val page = activity.readyBookstorePage()
        (page.row(4) as RecyclerView).getChildAt(0).performClick()
        assertEquals("/bookstore/book_detail", lastRoute().path)
        assertEquals("b07", lastRoute().extras.getString("book_id"))
        assertEquals("重回九八年", (lastRoute().extras.getSerializable("book_detail") as SimpleNovelBean).bookName)
        // The more links on rows 3, 5 and 7 open the same list path with column indices 1, 2 and
        // 3, and each passes gender 1.
        for ((position, column) in listOf(3 to 1, 5 to 2, 7 to 3)) {
            page.click(position, R.id.tv_more)
            assertEquals("/bookstore/book_by_order_list", lastRoute().path)
            assertEquals(column, lastRoute().extras.getInt("index"))
            assertEquals(1, lastRoute().extras.getInt("gender"))
        }
        page.click(1, R.id.tv_heat)
        // The heat menu item reuses the list path, with index 3.
        assertEquals(3, lastRoute().extras.getInt("index"))
        page.click(1, R.id.tv_new)
        assertTrue(lastRoute().extras.getBoolean("is_new_novel"))
        page.click(1, R.id.tv_final)
        // Caught as a started activity rather than through lastRoute, with gender 1 in the intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookFinalActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("gender", 0))
        page.click(1, R.id.tv_ranking)
        // The ranking item switches to the classify tab and to its ranking page, at index 2.
        val classify = activity.supportFragmentManager.findFragmentByTag("tab1") as ClassifyFragment
        assertTrue(classify.isVisible)
        assertEquals(2, classify.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem)
    }

    @Test
    fun girlPreferencePutsTheGirlPageAndIconFirstAndBoyRestoresThem() {
        val activity = launchMain()
        val titles = activity.bookstore().indicator.navigator
        // The first title's icon, identified by the drawable resource it was created from.
        fun firstIcon() = shadowOf((titles.getChildAt(0) as ImageView).drawable).createdFromResId
        // Girl first, then boy, so the switch is checked in both directions.
        for ((gender, icon) in listOf(2 to R.drawable.ic_index_bookstore_gender_girl_rotate, 1 to R.drawable.ic_index_bookstore_gender_boy)) {
            EventBus.getDefault().post(ReadingPref(gender), true)
            settle(200) { false }
            assertEquals(gender, activity.bookstorePage().pageType)
            assertEquals(icon, firstIcon())
        }
    }

    @Test
    fun containerDrawsTheRecommendCoverBlurredBehindTheHeader() {
        val page = launchMain().readyBookstorePage()
        val container = page.requireView() as BookStoreRecyclerViewContainer
        val bottomImage = container.getChildAt(0) as ImageView
        waitUntil { bottomImage.drawable != null }
        // While a new cover loads, and after it fails, the old picture stays as its placeholder, even when Glide frees its memory.
        container.setImageView("/missing")
        // Idling the main looper after each clear runs any work Glide posted before the bitmap is
        // checked.
        repeat(2) { Glide.get(page.requireContext()).clearMemory(); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse((bottomImage.drawable as BitmapDrawable).bitmap.isRecycled)
    }

    @Test
    fun adBannerIsRebuiltOnlyWhenItsBannersChange() {
        val page = launchMain().readyBookstorePage()
        fun bannerAdapter() = (page.row(2) as Banner<*, *>).adapter
        val first = bannerAdapter()
        val bean = page.adapter.bookstoreBean!!
        // A copy that differs only in its heat books must keep the same banner adapter.
        page.adapter.bookstoreBean = bean.copy(heatNovel = bean.heatNovel!!.reversed())
        settle(100) { false }
        assertSame(first, bannerAdapter())
        // Dropping one banner must produce a new adapter.
        page.adapter.bookstoreBean = bean.copy(banners = bean.banners!!.drop(1))
        settle(100) { false }
        assertNotSame(first, bannerAdapter())
    }
}
