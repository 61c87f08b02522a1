/*
 * Opens the ranking screen with a gender, the popularity order and a title, either against the
 * stub server or with it stopped. It checks paging, refresh and failure by the adapter's item
 * count and the footer's text. The count includes the footer row, so 21 means a first page of
 * twenty books.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.StubServer
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.pullToRefresh
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookRankingActivityTest {

    private fun open(gender: Int = 1, server: Boolean = true): BookRankingActivity {
        if (server) StubServer.start() else StubServer.stop()
        val intent = Intent(NovelApplication.instance, BookRankingActivity::class.java)
            .putExtra("gender", gender).putExtra("order", "popularity").putExtra("title", "人气榜")
        return Robolectric.buildActivity(BookRankingActivity::class.java, intent).setup().get()
    }

    private val BookRankingActivity.list get() = findViewById<RecyclerView>(R.id.rv_book_list)

    /** Scrolls to the last row, the load-more footer, and returns its text. */
    private fun BookRankingActivity.footer(): String {
        var footer: TextView? = null
        waitUntil {
            val last = list.adapter!!.itemCount - 1
            list.scrollToPosition(last)
            // findViewHolderForAdapterPosition gives null while the last row is not laid out, and
            // the as? cast gives null if that row is not a TextView, so the wait scrolls and tries
            // again.
            footer = list.findViewHolderForAdapterPosition(last)?.itemView as? TextView
            footer != null
        }
        return footer!!.text.toString()
    }

    @Test
    fun pagesOfTwentyLoadMoreUntilAShortPageAndRefreshStartsOver() {
        val activity = open()
        waitUntil { activity.list.adapter!!.itemCount == 21 }
        assertTrue(activity.window.decorView.texts().containsAll(listOf("人气榜", "1. 重回九八年")))
        // Bringing the footer on screen is the only step before the wait, so that is what loads
        // the next page.
        activity.footer()
        // 24 rows is 23 books plus the footer, so the second page was short and the footer then
        // reads that there is no more.
        waitUntil { activity.list.adapter!!.itemCount == 24 }
        assertEquals("没有更多了", activity.footer())
        activity.list.scrollToPosition(0)
        pullToRefresh(activity.findViewById(R.id.srl))
        // Back to 21 after the refresh: the list starts over from the first page instead of
        // keeping the 23 books.
        waitUntil { activity.list.adapter!!.itemCount == 21 }
        activity.footer()
        waitUntil { activity.list.adapter!!.itemCount == 24 }
    }

    @Test
    fun failuresKeepLoadedItemsAndShowAToastOrTheFooter() {
        val activity = open()
        waitUntil { activity.list.adapter!!.itemCount == 21 }
        // With the server down, the next page fails to load, and the footer takes the retry text
        // while the 21 rows stay.
        StubServer.stop()
        waitUntil { activity.footer() == "加载失败，点击重试" }
        pullToRefresh(activity.findViewById<SwipeRefreshLayout>(R.id.srl))
        // When rows are already shown, a failed refresh is reported by a toast, and the count
        // check after it shows that the rows are kept.
        waitUntil { ShadowToast.getTextOfLatestToast() == "刷新失败" }
        assertEquals(21, activity.list.adapter!!.itemCount)
    }

    @Test
    fun anEmptyListShowsTheErrorOnFailureAndTheEmptyStateOnNoBooks() {
        val failed = open(server = false).window.decorView
        waitUntil { "加载失败，点击重试" in failed.texts() }
        // With the server up, gender 3 gives no books, which shows the empty state and not the
        // error.
        val empty = open(gender = 3).window.decorView
        waitUntil { "暂无内容" in empty.texts() }
    }
}
