/*
 * Drives the finished-novels screen for gender 2 through three steps. A first load fails while the
 * server is stopped, a retry succeeds once the server is back, and a pull-to-refresh follows. Each
 * step waits on the texts on screen or on the spinner.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.StubServer
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.pullToRefresh
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookFinalActivityTest {

    @Test
    fun listsTheGendersFinishedNovelsAfterAnErrorAndItsRetryAndRefreshes() {
        StubServer.stop()
        val intent = Intent(NovelApplication.instance, BookFinalActivity::class.java).putExtra("gender", 2)
        val screen = Robolectric.buildActivity(BookFinalActivity::class.java, intent).setup().get().window.decorView
        waitUntil { "加载失败，点击重试" in screen.texts() }
        StubServer.start()
        // The retry view is taken as the first child of this layout's parent, so the test depends
        // on that child order.
        val refreshLayout = screen.findViewById<SwipeRefreshLayout>(R.id.srl)
        (refreshLayout.parent as ViewGroup).getChildAt(0).performClick()
        waitUntil { screen.texts().containsAll(listOf("医妃倾城", "时光不负深情", "凤倾天下", "魔尊的小师妹")) }
        pullToRefresh(refreshLayout)
        // Passing needs only the spinner to turn off within settle's ten-second limit.
        waitUntil { !refreshLayout.isRefreshing }
    }
}
