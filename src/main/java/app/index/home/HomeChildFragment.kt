/*
 * A bookstore tab for one gender, which newInstance stores under "gender". Once the view exists,
 * initViews hands control to HomeChildPresenter, which sets up the list and pull-to-refresh and
 * loads the page. showBookstore and onLoadError then stop the refresh spinner.
 */
package app.index.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.ui.BaseFragment
import app.basic.util.LazyUtils
import app.bookstore.index.adapter.BookstoreAdapter
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_index.R
import lib.viewbinding.bindView

/** One gender's bookstore page; [pageType] is the gender. */
class HomeChildFragment : BaseFragment(R.layout.fragment_index_bookstore_child) {

    /**
     * requireArguments throws for a fragment made without arguments; a missing key gives 0.
     */
    val pageType by LazyUtils.lazyValue { requireArguments().getInt("gender") }

    val recyclerView: RecyclerView by bindView(R.id.rv_content)

    val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)

    /**
     * The unlocked lazy means these fields are to be read on the main thread only.
     */
    val presenter by LazyUtils.simpleLazy { HomeChildPresenter(this) }

    val adapter by LazyUtils.simpleLazy {
        // The click casts the host activity to MainActivity, so this page expects to be hosted
        // there.
        BookstoreAdapter(requireContext(), pageType) { (activity as MainActivity).showClassifyRanking() }
    }

    override fun initViews() {
        presenter.bind()
    }

    /** True once the page shows the server's content. */
    fun isContentReady(): Boolean = view != null && adapter.bookstoreBean != null

    fun showBookstore(bean: BookstoreBean) {
        adapter.bookstoreBean = bean
        // An answer can arrive after the view is gone; the check keeps the view-bound fields from
        // being read then.
        if (view != null) refreshLayout.isRefreshing = false
    }

    fun onLoadError() {
        if (view != null) refreshLayout.isRefreshing = false
    }

    companion object {
        fun newInstance(gender: Int) = HomeChildFragment().apply { arguments = Bundle().apply { putInt("gender", gender) } }
    }
}
