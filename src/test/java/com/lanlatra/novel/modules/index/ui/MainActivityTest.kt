/*
 * Launches the main screen against the stub server and checks the tab bar. It tracks which tab
 * fragment is visible, found by the tags tab0 to tab2, and which tab view is selected. It also
 * checks what tapping the bookstore tab does when that tab is already shown.
 */
package com.lanlatra.novel.modules.index.ui

import android.view.View
import app.index.home.BookstoreFragment
import com.lanlatra.novel.R
import com.lanlatra.novel.launchMain
import com.lanlatra.novel.readyBookstorePage
import com.lanlatra.novel.settle
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheBookstoreTabAndSwitchesTabs() {
        val activity = launchMain()
        // A tag with no fragment counts as not shown.
        fun shown(tab: Int) = activity.supportFragmentManager.findFragmentByTag("tab$tab")?.isVisible == true
        assertTrue(shown(0) && activity.supportFragmentManager.findFragmentByTag("tab0") is BookstoreFragment)
        assertTrue(activity.findViewById<View>(R.id.tab_bookstore).isSelected)
        activity.findViewById<View>(R.id.tab_classify).performClick()
        assertTrue(shown(1) && !shown(0) && activity.findViewById<View>(R.id.tab_classify).isSelected)
        activity.findViewById<View>(R.id.tab_me).performClick()
        assertTrue(shown(2) && !shown(1))
        activity.showBookStore()
        assertTrue(shown(0) && !shown(2))
    }

    @Test
    fun tappingTheShownBookstoreTabScrollsTheListUpOrElseRefreshesIt() {
        val activity = launchMain()
        val page = activity.readyBookstorePage()
        val tab = activity.findViewById<View>(R.id.tab_bookstore)
        page.recyclerView.scrollToPosition(8)
        // A condition that never holds makes settle just run the looper for 200 ms, so the scroll
        // gets laid out.
        settle(200) { false }
        assertTrue(page.recyclerView.canScrollVertically(-1))
        tab.performClick()
        waitUntil { !page.recyclerView.canScrollVertically(-1) }
        // With the list back at the top, a second tap refreshes instead of scrolling, and the
        // spinner is on as soon as the click returns.
        tab.performClick()
        assertTrue(page.refreshLayout.isRefreshing)
        waitUntil { !page.refreshLayout.isRefreshing }
    }
}
