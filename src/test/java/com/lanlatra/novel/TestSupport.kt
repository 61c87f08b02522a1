package com.lanlatra.novel

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.index.home.BookstoreFragment
import app.index.home.HomeChildFragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.DegradeService
import com.lanlatra.novel.modules.index.ui.MainActivity
import novelserver.NovelServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The novel server stand-in, on the port of the app's server_url. */
object StubServer {
    private var server: NovelServer? = null

    fun start() {
        if (server == null) server = NovelServer.start(android.net.Uri.parse(NovelApplication.instance.getString(R.string.server_url)).port)
    }

    fun stop() {
        server?.stop()
        server = null
    }
}

/** Runs the main looper until [condition] holds, for at most [millis]; false if it never did. */
fun settle(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

fun waitUntil(condition: () -> Boolean) {
    if (!settle(condition = condition)) fail("timed out")
}

/** The texts of the text views on screen under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown || !getGlobalVisibleRect(Rect()) -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** ARouter's fallback for paths with no route: it keeps each such postcard, path and extras. */
class LostRoutes : DegradeService {
    override fun init(context: Context?) {}

    override fun onLost(context: Context?, postcard: Postcard) {
        lost.add(postcard)
    }

    companion object {
        val lost = mutableListOf<Postcard>()

        @JvmField
        val META: RouteMeta = RouteMeta.build(RouteType.PROVIDER, LostRoutes::class.java, "/test/lost", "test", null, -1, Int.MIN_VALUE)
    }
}

/** The path and extras the last click asked the router for, with no screen to open. */
fun lastRoute(): Postcard = LostRoutes.lost.last()

fun launchMain(server: Boolean = true): MainActivity {
    if (server) StubServer.start() else StubServer.stop()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The bookstore tab's fragment. */
fun MainActivity.bookstore(): BookstoreFragment = supportFragmentManager.findFragmentByTag("tab0") as BookstoreFragment

/** The bookstore page on show. */
fun MainActivity.bookstorePage(): HomeChildFragment = bookstore().categoryAdapter.getCurrentFragment() as HomeChildFragment

/** The bookstore page on show, once it shows the server's content. */
fun MainActivity.readyBookstorePage(): HomeChildFragment = bookstorePage().also { page -> waitUntil { page.isContentReady() } }

/** What a pull on the layout does: the spinner shows and its listener is told. */
fun pullToRefresh(layout: SwipeRefreshLayout) {
    layout.isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
