/*
 * Shows one sub-tab of the bookstore classification screen as a grid of tags or ranking menus,
 * chosen by the "position" argument. initViews wires up the adapter and the retry action, selects
 * the first of eight tab views, then calls loadData. Positions 0 and 1 ask the presenter for heat
 * or category tags, which arrive through showHeatTags or showCategoryTags. Any other position
 * reads ranking menus from a raw JSON resource at once. The adapter holds untyped items and picks
 * the binding and tap destination from each item's runtime class, reading gender and context from
 * the owning fragment.
 */
package app.bookstore.category

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.basic.adapter.BaseRecyclerAdapter
import app.basic.adapter.BaseViewHolder
import app.basic.mvp.RequiresPresenter
import app.basic.mvp.presenterLazy
import app.basic.ui.BaseFragment
import app.basic.util.LazyUtils
import app.basic.util.applyContext
import app.basic.util.readRawJson
import app.bookstore.mvp.BookStorePresenter
import app.bookstore.mvp.BookStoreView
import app.bookstore.mvp.NovelPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyMenu
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.modules_bookstore.R
import lib.viewbinding.bindView

/**
 *
 * 分类-子tab
 */
@RequiresPresenter(BookStorePresenter::class)
class ClassifyChildFragment : BaseFragment(R.layout.fragment_bookstore_classify_child),
    BookStoreView {

    /**
     * When arguments is null this is 0, the heat-tag page; getInt also returns 0 for a bundle
     * without the key.
     */
    private val position by LazyUtils.lazyValue { arguments?.getInt("position") ?: 0 }
    /**
     * Only a null arguments gives 1; a bundle lacking the key yields 0 from getInt. The adapter
     * treats only 2 as female, so both 0 and 1 show male icons.
     */
    val gender by LazyUtils.lazyValue { arguments?.getInt("gender") ?: 1 }
    private val presenter by presenterLazy<NovelPresenter>()

    private val statusLayout: StatusLayout by bindView(R.id.sl)
    private val recyclerView: RecyclerView by bindView(R.id.rv_list)
    /**
     * Built along with the fragment and given a reference to it, which it reads at bind and click
     * time for gender and context.
     */
    private val adapter = ClassifyAdapter(
        R.layout.item_bookstore_classify_child_list,
        this
    )
    private val tab1: View by bindView(R.id.id_tab_classify1)
    private val tab2: View by bindView(R.id.id_tab_classify2)
    private val tab3: View by bindView(R.id.id_tab_classify3)
    private val tab4: View by bindView(R.id.id_tab_classify4)
    private val tab5: View by bindView(R.id.id_tab_classify5)
    private val tab6: View by bindView(R.id.id_tab_classify6)
    private val tab7: View by bindView(R.id.id_tab_classify7)
    private val tab8: View by bindView(R.id.id_tab_classify8)
    private val pTab: View by bindView(R.id.id_tab_classify_p)
    val rankContentRecycler: View by bindView(R.id.rv_rank_content)

    /**
     * Built on first access, which happens in initViews, so the bound views already exist. The
     * list order decides which tab is first and starts selected.
     */
    val contentViews by lazy {
        listOf(tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8)
    }

    override fun initViews() {
        recyclerView.adapter = adapter
        // Retry reruns the whole of loadData, so it repeats whichever source the current position
        // selects.
        statusLayout.setRetryOnClickListener { loadData() }
        initTabViews()
        loadData()
    }

    /** The eight tabs form one group: a tap selects one and clears the others; the first starts selected. */
    private fun initTabViews() {
        contentViews.forEach { tab -> tab.setOnClickListener { contentViews.forEach { it.isSelected = it == tab } } }
        contentViews.first().isSelected = true
    }

    fun loadData() {
        // The pTab header is shown only on the heat-tag page, position 0.
        pTab.visibility = if (position == 0) View.VISIBLE else View.GONE
        when (position) {
            0 -> presenter.loadHeatTags(gender)
            1 -> presenter.loadCategoryTags(gender)
            else -> {
                // The TypeToken subclass keeps the generic List<BookStoreClassifyMenu> type past
                // erasure so the JSON becomes menu objects. This branch is synchronous and shows
                // content without a presenter callback.
                val type = RankingMenuListType().type
                adapter.data = readRawJson(context, R.raw.bookstore_ranking_order, type)
                statusLayout.showContent()
            }
        }
    }

    override fun showHeatTags(tags: List<HeatTag>) {
        adapter.data = tags
        statusLayout.showContent()
    }

    override fun showCategoryTags(tags: List<CategoryTag>) {
        adapter.data = tags
        statusLayout.showContent()
    }

    /**
     * A no-more-data result lands on the error view, which offers retry instead of a blank list.
     */
    override fun showNoMoreData() {
        statusLayout.showError()
    }

    private class ClassifyAdapter(
        @LayoutRes private val layoutId: Int,
        private val fragment: ClassifyChildFragment
    ) : BaseRecyclerAdapter<Any>() {

        override fun getItemLayoutId(viewType: Int): Int = layoutId

        /**
         * Dispatches on the item's runtime class; an item of any other type is left with no text,
         * image or click listener.
         */
        override fun bindItem(holder: BaseViewHolder, position: Int, item: Any) {
            when (item) {
                is HeatTag -> {
                    holder.setText(R.id.tv_name, item.name)
                    holder.loadImage(R.id.iv_cover, item.cover) { applyContext(fragment.context) }
                    holder.setOnClickListener {
                        val postcard = ARouter.getInstance().build("/bookstore/tag_book_list")
                        postcard.withString("title", item.name)
                        postcard.withString("tag_id", item.id)
                        postcard.navigation(fragment.context)
                    }
                }
                is BookStoreClassifyMenu -> {
                    holder.setText(R.id.tv_name, item.title)
                    // Gender 2 selects femaleIcon; gender 1 or 0 both give maleIcon.
                    holder.setImageRes(
                        R.id.iv_cover,
                        if (fragment.gender == 2) item.femaleIcon else item.maleIcon
                    )
                    // Caps the name view at three ems wide only for ranking menus, so longer
                    // titles wrap.
                    holder.getView<TextView>(R.id.tv_name).maxEms = 3
                    holder.setOnClickListener {
                        val postcard = ARouter.getInstance().build("/bookstore/book_ranking_list")
                        postcard.withInt("gender", fragment.gender)
                        postcard.withString("order", item.order)
                        postcard.withString("title", item.title)
                        postcard.navigation(fragment.context)
                    }
                }
                is CategoryTag -> {
                    holder.setText(R.id.tv_name, item.name)
                    holder.loadImage(R.id.iv_cover, item.cover) { applyContext(fragment.context) }
                    holder.setOnClickListener {
                        val postcard = ARouter.getInstance().build("/bookstore/book_category")
                        // Passes the whole CategoryTag as a Parcelable extra rather than only its
                        // id, unlike the heat-tag route.
                        postcard.withParcelable("category", item)
                        postcard.navigation(fragment.context)
                    }
                }
            }
        }
    }

    /**
     * Goes to the same error view as showNoMoreData, so the retry button reloads the current
     * position.
     */
    override fun showEmpty() {
        statusLayout.showError()
    }

    private class RankingMenuListType : TypeToken<List<BookStoreClassifyMenu>>()
}
