package com.lanlatra.novel.modules.index.ui

import app.index.home.BookstoreFragment
import com.lanlatra.novel.R
import com.lanlatra.novel.StubServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheBookstoreTab() {
        StubServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("tab0")
        assertTrue(page is BookstoreFragment && page.isVisible)
        assertTrue(activity.findViewById<android.view.View>(R.id.tab_bookstore).isSelected)
        waitUntil { "星河剑主" in activity.window.decorView.texts() || activity.window.decorView.texts().any { it.contains("热读") } }
        println(activity.window.decorView.texts())
    }
}
