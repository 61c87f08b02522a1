/*
 * The bottom-tab host. It keeps one fragment per tab, tagged "tab" plus the tab's index. It hides
 * every page but the chosen one and creates each page the first time it is shown. Tapping the
 * bookstore tab while it is already selected scrolls that page to the top and refreshes it, rather
 * than switching tabs.
 */
package com.lanlatra.novel.modules.index.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.basic.ui.BaseActivity
import app.index.home.BookstoreFragment
import app.index.home.MeFragment
import com.lanlatra.novel.modules_index.R

/** The launcher: bookstore, classify and me tabs. */
class MainActivity : BaseActivity(R.layout.activity_main) {

    private val tabs by lazy { listOf<View>(findViewById(R.id.tab_bookstore), findViewById(R.id.tab_classify), findViewById(R.id.tab_me)) }

    override fun setupViews() {
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                // isSelected is read before showTab changes it, so it tells whether bookstore was
                // already the current tab.
                if (index == 0 && tab.isSelected) (showTab(0) as BookstoreFragment).scrollToTopAndRefresh() else showTab(index)
            }
        }
        showTab(0)
    }

    /** Shows tab [index], creating its page on first use, and returns the page. */
    fun showTab(index: Int): Fragment {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        var page: Fragment? = null
        for (i in tabs.indices) {
            val fragment = manager.findFragmentByTag("tab$i")
            tabs[i].isSelected = i == index
            if (i != index) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                page = when (i) { 0 -> BookstoreFragment(); 1 -> ClassifyFragment(); else -> MeFragment() }
                transaction.add(R.id.fl_content, page, "tab$i")
            } else {
                page = fragment
                transaction.show(fragment)
            }
        }
        // commitNow applies the change at once, so callers such as showClassifyRanking can act on
        // the returned page straight away.
        transaction.commitNow()
        return page!!
    }

    fun showBookStore() {
        showTab(0)
    }

    fun showClassifyRanking() {
        (showTab(1) as ClassifyFragment).showRanking()
    }

    /** Results of pages opened through the router for a result reach the tabs' fragments. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on to every fragment the manager holds, hidden tabs included.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
