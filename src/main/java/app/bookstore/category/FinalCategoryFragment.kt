/*
 * Shows a refreshable list of finished novels for one gender, loaded through the presenter.
 * newInstance stores the gender in the arguments. initViews wraps the refresh layout in a status
 * layout and starts the first load, and swipe and retry repeat the same call. The presenter
 * answers through showFinalNovels or onLoadError, and both stop the refresh spinner.
 */
package app.bookstore.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.mvp.RequiresPresenter
import app.basic.ui.BaseFragment
import app.basic.util.LazyUtils
import app.bookstore.adapter.FinalCategoryAdapter
import app.bookstore.mvp.BookStorePresenter
import app.bookstore.mvp.BookStoreView
import app.bookstore.mvp.NovelPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules_bookstore.R
import lib.viewbinding.bindView

@RequiresPresenter(BookStorePresenter::class)
class FinalCategoryFragment : BaseFragment(R.layout.fragment_book_final), BookStoreView {

    /**
     * Reads with !!, so the fragment must carry arguments, as newInstance supplies; a bundle
     * without the key gives 0.
     */
    private val gender by LazyUtils.lazyValue { arguments!!.getInt("gender") }
    /**
     * Takes the first presenter registered for this fragment and casts it; the cast throws if that
     * presenter is not a NovelPresenter.
     */
    private val presenter by LazyUtils.lazyValue { PresenterProviders.of(this).get(0) as NovelPresenter }
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    private lateinit var statusLayout: StatusLayout
    private val recyclerView: RecyclerView by bindView(R.id.rv_final)
    private val adapter = FinalCategoryAdapter()

    override fun initViews() {
        // Created here rather than bound, so statusLayout exists only after initViews; a callback
        // arriving earlier would hit an uninitialized lateinit.
        statusLayout = StatusLayout.createDefaultStatusLayout(refreshLayout)
        statusLayout.setRetryOnClickListener { presenter.loadFinalNovels(gender) }

        refreshLayout.setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
        refreshLayout.setOnRefreshListener { presenter.loadFinalNovels(gender) }

        recyclerView.adapter = adapter
        presenter.loadFinalNovels(gender)
    }

    override fun showFinalNovels(finalCategoryNovels: List<FinalCategoryNovel>) {
        adapter.data = finalCategoryNovels
        statusLayout.showContent()
        // The spinner is cleared on both the success and error paths, so a swipe refresh never
        // stays spinning.
        refreshLayout.isRefreshing = false
    }

    override fun onLoadError(e: Throwable?, extra: Any?) {
        statusLayout.showError()
        refreshLayout.isRefreshing = false
    }

    companion object {
        fun newInstance(gender: Int): FinalCategoryFragment {
            val fragment = FinalCategoryFragment()
            val bundle = Bundle()
            bundle.putInt("gender", gender)
            fragment.arguments = bundle
            return fragment
        }
    }
}
