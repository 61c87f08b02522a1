/*
 * A screen that hosts one final-category fragment, built from the intent's gender extra, which
 * defaults to 1.
 */
package com.lanlatra.novel.modules.bookstore.ui

import app.basic.ui.BaseActivity
import app.bookstore.category.FinalCategoryFragment
import com.lanlatra.novel.modules_bookstore.R

/** The final-novels screen for the "gender" extra. */
class BookFinalActivity : BaseActivity(R.layout.activity_book_final) {

    override fun setupViews() {
        // Skipped when the fragment manager has already restored the fragment, so recreating the
        // activity does not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            val fragment = FinalCategoryFragment.newInstance(intent.getIntExtra("gender", 1))
            supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
        }
    }
}
