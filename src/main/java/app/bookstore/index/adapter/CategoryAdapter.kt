package app.bookstore.index.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.index.home.HomeChildFragment

/** The bookstore's two gender pages, boy (1) first unless the reader prefers girl (2). */
class CategoryAdapter(fragment: Fragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var genders = intArrayOf(1, 2)

    private var currentFragment: Fragment? = null

    fun setGirl(isGirl: Boolean) {
        val order = if (isGirl) intArrayOf(2, 1) else intArrayOf(1, 2)
        if (!order.contentEquals(genders)) {
            genders = order
            notifyDataSetChanged()
        }
    }

    fun getCurrentFragment(): Fragment? = currentFragment

    override fun getCount(): Int = genders.size

    override fun getItem(position: Int): Fragment = HomeChildFragment.newInstance(genders[position])

    override fun getItemId(position: Int): Long = genders[position].toLong()

    /** After a reorder every page is placed again, so the pager shows the page now first. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        currentFragment = item as Fragment
    }
}
