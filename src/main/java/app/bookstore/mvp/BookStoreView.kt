package app.bookstore.mvp

import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** What the bookstore presenter hands back; each screen overrides the answers it asks for. */
interface BookStoreView {
    fun showFinalNovels(finalCategoryNovels: List<FinalCategoryNovel>) {}

    fun showHeatTags(tags: List<HeatTag>) {}

    fun showCategoryTags(tags: List<CategoryTag>) {}

    fun showEmpty() {}

    fun showNoMoreData() {}

    /** A failed load; by default there is no more data to show. */
    fun onLoadError(e: Throwable?, extra: Any?) = showNoMoreData()

    fun onGetRankingNovels(list: List<SimpleNovelBean>?, success: Boolean) {}
}
