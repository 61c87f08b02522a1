/*
 * A three-page classify screen. A view pager holds child fragments, and each one is given its
 * position and a gender taken from the sticky reading preference. The pager is kept in step with
 * three tab views: a click on a tab selects its page, and a page change updates which tab is
 * selected.
 */
package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.basic.ui.BaseFragment
import app.bookstore.category.ClassifyChildFragment
import app.novel.basic.common.EventBus
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import lib.viewbinding.bindView

/** The classify page: heat tags, category tags and rankings, for the preferred gender. */
class ClassifyFragment : BaseFragment(R.layout.fragment_index_classify) {

    private val viewPager: ViewPager by bindView(R.id.viewpager)

    /**
     * Lazy because it needs the fragment's view, so it is first read in initViews, after that view
     * exists.
     */
    private val tabs by lazy { listOf<View>(requireView().findViewById(R.id.tab_heat), requireView().findViewById(R.id.tab_category), requireView().findViewById(R.id.tab_ranking)) }

    override fun initViews() {
        // Only a sticky preference of 2 gives 2; no event, 0 or 1 all give 1.
        val gender = if (EventBus.getDefault().getStickyEvent(ReadingPref::class.java)?.gender == 2) 2 else 1
        // With this behaviour only the current page reaches the resumed state, and pages off
        // screen stop at started.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size

            override fun getItem(position: Int): Fragment = ClassifyChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putInt("gender", gender)
                }
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = tabs.forEachIndexed { i, tab -> tab.isSelected = i == position }
        })
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { viewPager.currentItem = i } }
        // The page listener fires only on a change, so the first page's tab is marked by hand.
        tabs[0].isSelected = true
    }

    fun showRanking() {
        viewPager.currentItem = 2
    }
}
