/*
 * Connects a HomeChildFragment to the server. bind installs the adapter and the pull-to-refresh
 * listener and loads at once; each refresh fetches /bookstore for the page's gender.
 */
package app.index.home

import app.basic.net.NovelApi
import app.novel.basic.presenter.BasePresenter
import com.lanlatra.novel.modules.index.bean.BookstoreBean

/** Loads a bookstore page from the novel server. */
class HomeChildPresenter(fragment: HomeChildFragment) : BasePresenter<HomeChildFragment>(fragment) {

    override fun bind() {
        view.recyclerView.adapter = view.adapter
        view.refreshLayout.setOnRefreshListener { refresh(view.pageType) }
        // The first load starts without waiting for a swipe.
        refresh(view.pageType)
    }

    fun refresh(pageType: Int) =
        NovelApi.get<BookstoreBean>("/bookstore?gender=$pageType", view::showBookstore) { view.onLoadError() }
}
