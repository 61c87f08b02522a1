/*
 * Shows one ranking list of novels, chosen by the order, gender and title extras of the launching
 * intent, fetched 20 items per page through the presenter. The first load, error retry,
 * swipe-to-refresh and load-more all go through loadData, which records whether the call is a
 * refresh. The presenter answers in onGetRankingNovels, which reads that flag to either replace or
 * append the items and to move page on.
 */
package com.lanlatra.novel.modules.bookstore.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.mvp.PresenterDelegates
import app.basic.mvp.RequiresPresenter
import app.basic.ui.BaseActivity
import app.basic.util.LazyUtils
import app.bookstore.adapter.RankingAdapter
import app.bookstore.mvp.BookStorePresenter
import app.bookstore.mvp.BookStoreView
import app.bookstore.mvp.NovelPresenter
import app.core.basic.util.ToastUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 书籍排行
 */
@RequiresPresenter(BookStorePresenter::class)
class BookRankingActivity : BaseActivity(R.layout.activity_book_ranking), BookStoreView {

    private lateinit var statusLayout: StatusLayout

    /**
     * Every loadData call sets this, and onGetRankingNovels reads it, so an answer counts as a
     * refresh only if the latest request was one.
     */
    private var refreshing = false

    private val refreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.srl)
    }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.rv_book_list) }

    private val adapter = RankingAdapter()

    private val presenter: NovelPresenter by PresenterDelegates.lazyPresenter(this)

    /**
     * 排行榜类型
     */
    private val order by LazyUtils.lazyValue { intent.getStringExtra("order") }

    /**
     * 排行榜性别
     */
    private val gender by LazyUtils.lazyValue { intent.getIntExtra("gender", 1) }

    private val rankingTitle by LazyUtils.lazyValue { intent.getStringExtra("title") }

    private val titleBar by lazy {
        findViewById<DefaultTitleBar>(R.id.titlebar)
    }

    /**
     * Next page for load-more, one ahead of the last page shown: after the first 20 items arrive
     * it becomes 2.
     */
    private var page = 1

    override fun setupViews() {
        titleBar.setTitle(rankingTitle)
        refreshLayout.setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
        refreshLayout.setOnRefreshListener { loadData(false, true) }
        statusLayout = StatusLayout.createDefaultStatusLayout(refreshLayout)
        statusLayout.setRetryOnClickListener { loadData(true) }

        recyclerView.adapter = adapter
        adapter.loadMoreHelper().bindRefreshLayout(refreshLayout)
        adapter.setOnLoadMoreListener { loadData(false) }
        loadData(true)
    }

    override fun onGetRankingNovels(list: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            if (refreshing) {
                refreshLayout.isRefreshing = false
                // A refresh always fetched page 1, so the next load-more must ask for page 2
                // whatever page had been reached before.
                page = 2
                statusLayout.showContent()
                adapter.setList(list!!)
            } else {
                page += 1
                statusLayout.showContent()
                adapter.addList(list!!)
            }
            // A page shorter than the requested 20 means there are no more pages; for example, 13
            // items ends paging.
            if (list.isEmpty() || list.size < 20) {
                adapter.loadMoreHelper().loadMoreEnd()
            } else {
                adapter.loadMoreHelper().loadMoreComplete()
            }
            if (adapter.isEmpty()) {
                statusLayout.showEmpty()
            }
        } else {
            // With nothing on screen the full error view offers retry; otherwise existing items
            // stay and only the spinner or the load-more footer reports the failure.
            if (adapter.isEmpty()) {
                statusLayout.showError()
            } else {
                if (refreshing) {
                    refreshLayout.isRefreshing = false
                    ToastUtils.showToast(this, "刷新失败")
                } else {
                    adapter.loadMoreHelper().loadMoreFail()
                }
            }
        }
    }

    private fun loadData(reset: Boolean, refresh: Boolean = false) {
        refreshing = refresh
        // A non-refresh load hides any refresh spinner, while a refresh resets the load-more
        // state, which an earlier short page may have ended.
        if (!refreshing) {
            refreshLayout.isRefreshing = false
        } else {
            adapter.loadMoreHelper().resetState()
        }
        if (reset) {
            page = 1
            adapter.clear()
            refreshLayout.isEnabled = true
            adapter.loadMoreHelper().resetState()
        }
        if (adapter.isEmpty()) {
            statusLayout.showLoading()
        }
        // A refresh always asks for page 1, while a reset has already set page to 1.
        presenter.getRankingNovels(gender, order, if (refreshing) 1 else page, 20)

    }
}
