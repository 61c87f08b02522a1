/*
 * Turns each NovelPresenter request into a GET on the novel server, with the gender and other
 * values as query parameters. The parsed answer or the error reaches the view on the main thread.
 */
package app.bookstore.mvp

import android.net.Uri
import app.basic.net.NovelApi
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Loads the bookstore's lists from the novel server for its view. */
class BookStorePresenter(private val view: BookStoreView) : NovelPresenter {

    override fun loadFinalNovels(gender: Int) =
        NovelApi.get<List<FinalCategoryNovel>>("/final_novels?gender=$gender", view::showFinalNovels) { view.onLoadError(it, gender) }

    /**
     * An empty list goes to showEmpty rather than to showHeatTags.
     */
    override fun loadHeatTags(gender: Int) =
        NovelApi.get<List<HeatTag>>("/heat_tags?gender=$gender", { if (it.isEmpty()) view.showEmpty() else view.showHeatTags(it) }) {
            // Passes the gender as the extra; by default BookStoreView turns a failed load into
            // showNoMoreData.
            view.onLoadError(it, gender)
        }

    override fun loadCategoryTags(gender: Int) =
        NovelApi.get<List<CategoryTag>>("/category_tags?gender=$gender", { if (it.isEmpty()) view.showEmpty() else view.showCategoryTags(it) }) {
            view.onLoadError(it, gender)
        }

    /**
     * The ranking error path passes null and false and drops the Throwable. order is URL-encoded
     * so spaces or symbols stay in one parameter.
     */
    override fun getRankingNovels(gender: Int, order: String?, page: Int, size: Int) =
        NovelApi.get<List<SimpleNovelBean>>(
            "/ranking?gender=$gender&order=${Uri.encode(order)}&page=$page&size=$size",
            { view.onGetRankingNovels(it, true) }
        ) { view.onGetRankingNovels(null, false) }
}
