package app.index.home

import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.bookstore.index.adapter.CategoryAdapter
import app.novel.basic.ui.BaseFragment2
import app.basic.util.DisplayUtils
import app.basic.util.LazyUtils
import app.novel.basic.util.getTopPadding
import app.novel.basic.util.setTopPadding
import com.lanlatra.novel.modules_index.R
import lib.viewbinding.bindView
import net.lucode.hackware.magicindicator.MagicIndicator

class BookstoreFragment : BaseFragment2(R.layout.fragment_index_bookstore) {

    val viewPager: ViewPager by bindView(R.id.viewpager)

    val categoryAdapter by lazy(LazyThreadSafetyMode.NONE) { CategoryAdapter(this) }

    val searchBackground: View by bindView(R.id.bg_search)

    val indicator: MagicIndicator by bindView(R.id.indicator)

    /**
     * Building the presenter sets active, so onDestroy and scrollToTopAndRefresh can check the
     * flag instead of reading presenter, which would create a presenter just to use it.
     */
    val presenter by LazyUtils.simpleLazy {
        active = true
        BookstorePresenter(this)
    }

    // True once the presenter has been created
    private var active: Boolean = false

    override fun canSwipeToRefresh(): Boolean = false

    override fun onViewCreated() {
        super.onViewCreated()
        // On API 19 and up, the search bar's top padding grows by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchBackground.setTopPadding(searchBackground.getTopPadding() + DisplayUtils.getStatusBarHeight(activity))
        }
        // bind sets the pager adapter and the indicator, so it must run after the views are bound.
        presenter.bind()
    }

    fun scrollToTopAndRefresh() {
        if (active) presenter.scrollToTopOrRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (active) {
            presenter.unregisterPrefListener()
        }
    }
}
