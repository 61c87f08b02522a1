/*
 * The bookstore requests, each keyed by gender; BookStorePresenter answers them through
 * BookStoreView.
 */
package app.bookstore.mvp

interface NovelPresenter {
    fun loadFinalNovels(gender: Int)

    fun loadHeatTags(gender: Int)

    fun loadCategoryTags(gender: Int)

    fun getRankingNovels(gender: Int, order: String?, page: Int, size: Int)
}
