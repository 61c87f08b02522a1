/*
 * Drives a bookstore home page as a RecyclerView whose rows come from a fixed array of layout
 * resources. Each row's view type is the layout ID at its position, and onCreateViewHolder maps
 * the known layouts to specialised holders. Assigning bookstoreBean refreshes the rows, and each
 * holder's bindData then pulls its own slice of that shared bean: banners, recommended, heat, new
 * or classic novels. A holder re-notifies its nested list or banner only when its slice changed.
 * Book items share one click listener that reads the SimpleNovelBean from the view tag and routes
 * through ARouter, and the two banners stop autoplay when their rows detach.
 */
package app.bookstore.index.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basic.adapter.BaseViewHolder
import app.basic.util.DisplayUtils
import app.basic.util.ViewUtils
import app.basic.util.applyContext
import app.basic.util.getActivityByContext
import app.novel.bookstore.widget.BannerIndicator
import app.novel.common.holder.ItemViewHolder
import app.novel.common.util.dpToPx
import app.novel.common.util.formatWordCount
import app.novel.common.util.safeGet
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.widget.BookStoreRecyclerViewContainer
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.BookstoreBanner
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import lib.skin.core.SkinListener
import lib.skin.core.SkinManager
import lib.skin.core.SkinResources
import lib.skin.core.SkinTarget

/**
 * gender selects the column list and is passed as the "gender" extra on every route opened here;
 * classifyJumper is invoked only by the ranking menu entry, with "popularity".
 */
class BookstoreAdapter(
    private val context: Context,
    private val gender: Int,
    private val classifyJumper: (String) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Fixed at construction for this gender; TitleHolder indexes it through its position-to-column
     * mapping.
     */
    private val columns = BookStoreColumn.getItems(gender)
    /**
     * The typed array is read once into layout IDs and then recycled. Its order defines the row
     * order and row count. getResourceIdOrThrow throws if an entry is not a resource reference.
     */
    private val childLayouts = context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts).run {
        Array(length()) { i -> getResourceIdOrThrow(i) }.also { recycle() }
    }

    /**
     * Stays null until the adapter is attached; RecommendBannerHolder walks up from its parent to
     * find the page container.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The setter compares with equals, so assigning an equal bean triggers no refresh. Holders
     * read this field at bind time rather than receiving it, so a new bean reaches them only
     * through the notify below.
     */
    var bookstoreBean: BookstoreBean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * The row count does not depend on whether data has loaded; holders bind placeholder layouts
     * until the bean arrives.
     */
    override fun getItemCount(): Int = childLayouts.size

    /**
     * The layout ID doubles as the view type, so rows that repeat a layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = childLayouts[position]

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Both title layouts map to TitleHolder, which tells them apart by the stored viewType;
     * unknown layouts get a plain ItemViewHolder with no specialised binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            R.layout.item_index_bookstore_child_banner -> BannerHolder(parent, viewType)
            R.layout.item_index_bookstore_child_recommend_banner -> RecommendBannerHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_heat -> HeatHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_new -> NewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_final -> FinalHolder(parent, viewType)
            R.layout.item_index_bookstore_child_title_with_more,
            R.layout.item_index_bookstore_child_title_with_more_recommend -> TitleHolder(parent, viewType)
            R.layout.item_index_bookstore_child_menu -> MenuHolder(parent, viewType)
            else -> ItemViewHolder(parent, viewType)
        }
    }

    /**
     * unbindData is the hook the banner holders use to stop autoplay. adapterPosition can be
     * RecyclerView.NO_POSITION (-1) here, but those holders ignore the position.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unbindData(holder.adapterPosition)
    }

    /**
     * Every branch makes the same call; the per-row behaviour comes from each holder's own
     * bindData override.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.item_index_bookstore_child_banner -> holder.bindData(position)
            R.layout.item_index_bookstore_child_rv_recommend -> {
                holder.bindData(position)
            }
            R.layout.item_index_bookstore_child_rv_new -> holder.bindData(position)
            R.layout.item_index_bookstore_child_rv_final -> holder.bindData(position)
            R.layout.item_index_bookstore_child_rv_heat -> holder.bindData(position)
            R.layout.item_index_bookstore_child_title_with_more,
            R.layout.item_index_bookstore_child_title_with_more_recommend -> holder.bindData(position)
            else -> holder.bindData(position)
        }
    }

    /**
     * Shows the heat list in a nested RecyclerView fed from bookstoreBean.heatNovel.
     */
    private inner class HeatHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder(parent, viewType) {

        private val heatList: RecyclerView = findView(R.id.rv_heat) as RecyclerView
        private val heatAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                // With heatNovels still null the chain stops here, so the inflated item keeps its
                // layout defaults as a placeholder.
                heatNovels?.safeGet(position)?.let { bean ->
                    holder.setText(R.id.tv_title, bean.bookName)
                    holder.setText(R.id.tv_author, bean.author)
                    holder.loadImage(R.id.iv_cover, bean.cover) { applyContext(context) }
                    holder.setText(R.id.tv_category, bean.category)
                    holder.setText(R.id.tv_wordnum, formatWordCount(bean.wordCount))
                    holder.setText(R.id.tv_intro, bean.intro)
                    holder.setText(R.id.tv_score, context.getString(R.string.n_score, bean.score.toString()))
                    bindItemView(holder, bean)
                }
            }

            // Before data arrives, or with an empty list, four placeholder items are laid out.
            override fun getItemCount(): Int = heatNovels?.takeIf { it.isNotEmpty() }?.size ?: 4

            override fun getItemViewType(position: Int): Int = R.layout.item_index_bookstore_heat

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
                return BaseViewHolder(itemView)
            }

        }

        init {
            heatList.adapter = heatAdapter
        }

        /**
         * Holds the last list pushed to heatAdapter. A null heatNovel in a new bean keeps the
         * previous list on screen.
         */
        var heatNovels: List<SimpleNovelBean>? = null

        /**
         * The row position is unused; only a changed list, compared by equals, triggers a nested
         * notify.
         */
        override fun bindData(position: Int) {
            val newHeat = bookstoreBean?.heatNovel
            if (newHeat != null && newHeat != heatNovels) {
                heatNovels = newHeat
                heatAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds a section title and its "more" link, which opens the ordered list for the matching
     * column.
     */
    private inner class TitleHolder(parent: ViewGroup, private val viewType: Int) :
        ItemViewHolder(parent, viewType) {

        private val titleView: TextView = findView(R.id.tv_title) as TextView
        private val moreView: TextView = findView(R.id.tv_more) as TextView

        /**
         * Rebinding the same position skips all work; a recycled holder moved to another position
         * rebuilds its text and listener.
         */
        private var lastPosition = -1

        override fun bindData(position: Int) {
            if (lastPosition != position) {
                // Title rows at adapter positions 3, 5 and 7 belong to columns 1, 2 and 3
                val indexPosition = when (position) {
                    // Example: position 5 maps to index 2, so the title is columns[2] and "more"
                    // sends index 2; any other position, such as 1, maps to 0.
                    3 -> 1
                    5 -> 2
                    7 -> 3
                    else -> 0
                }
                val title = columns.safeGet(indexPosition)?.title
                titleView.text = title
                // The listener captures this bind's indexPosition and is replaced whenever the
                // holder moves to a new position.
                moreView.setOnClickListener {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withInt("index", indexPosition)
                    postcard.withInt("gender", gender)
                    postcard.navigation(context)
                }
                // Only the plain title variant is adjusted: position 3 passes 0 and every other
                // position passes 15dp converted to pixels.
                if (R.layout.item_index_bookstore_child_title_with_more == viewType) {
                    ViewUtils.setDimension(itemView, if (position == 3) 0 else context.dpToPx(15f))
                }

                lastPosition = position
            }
        }
    }

    /**
     * Shows new novels: the first item is a full-width list entry and the rest are grid cells.
     */
    private inner class NewHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder(parent, viewType) {

        private val newList: RecyclerView = findView(R.id.rv_new) as RecyclerView
        private val newAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                newNovels?.safeGet(position)?.let { bean ->
                    holder.setText(R.id.tv_name, bean.bookName)
                    holder.loadImage(R.id.iv_cover, bean.cover) { applyContext(context) }
                    holder.setText(R.id.tv_intro, bean.intro)
                    // The list layout merges author, category and formatted word count into one
                    // line, for example "Author | Category | count". Grid cells show the author
                    // alone.
                    when (holder.itemViewType) {
                        R.layout.item_index_bookstore_new_list -> {
                            val info = bean.author + " | " + bean.category + " | " + formatWordCount(bean.wordCount)
                            holder.setText(R.id.tv_info, info)
                        }
                        else -> {
                            holder.setText(R.id.tv_author, bean.author)
                        }
                    }
                    bindItemView(holder, bean)
                }
            }

            // Before data arrives, or with an empty list, three placeholders appear: one
            // list-style item and two grid items.
            override fun getItemCount(): Int = newNovels?.takeIf { it.isNotEmpty() }?.size ?: 3

            // This must agree with the span lookup below: position 0 is both the list layout and
            // the full-width span.
            override fun getItemViewType(position: Int): Int {
                return if (position == 0) R.layout.item_index_bookstore_new_list
                else R.layout.item_index_bookstore_new_grid
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
                return BaseViewHolder(itemView)
            }
        }

        var newNovels: List<SimpleNovelBean>? = null

        init {
            // The cast requires rv_new to already have a GridLayoutManager, typically from XML.
            // Otherwise it throws when the holder is created.
            val gridLayoutManager = newList.layoutManager as GridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with spanCount 3: item 0 fills the first row, and items 1–3 share
                    // the next row.
                    return if (position == 0) gridLayoutManager.spanCount
                    else 1
                }

            }

            newList.adapter = newAdapter
        }

        override fun bindData(position: Int) {
            // Only a non-null newNovel that differs by equals from the current list triggers a
            // nested notify.
            val new = bookstoreBean?.newNovel
            if (new != null && new != newNovels) {
                newNovels = new
                newAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the classic-novel grid from bookstoreBean.classicNovel, with six placeholders until
     * data arrives.
     */
    private inner class FinalHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder(parent, viewType) {

        private val finalList: RecyclerView = findView(R.id.rv_final) as RecyclerView
        private val finalAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                finalNovels?.safeGet(position)?.let { bean ->
                    holder.setText(R.id.tv_name, bean.bookName)
                    holder.setText(R.id.tv_author, bean.author)
                    holder.loadImage(R.id.iv_cover, bean.cover) { applyContext(context) }
                    holder.setText(R.id.tv_score, context.getString(R.string.n_score, bean.score.toString()))
                    bindItemView(holder, bean)
                }
            }

            override fun getItemCount(): Int = finalNovels?.takeIf { it.isNotEmpty() }?.size ?: 6

            override fun getItemViewType(position: Int): Int = R.layout.item_index_bookstore_final

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
                return BaseViewHolder(itemView)
            }
        }

        init {
            finalList.adapter = finalAdapter
        }

        var finalNovels: List<SimpleNovelBean>? = null

        override fun bindData(position: Int) {
            // Same change check as the other nested lists: a null slice keeps the old list.
            val new = bookstoreBean?.classicNovel
            if (new != null && new != finalNovels) {
                finalNovels = new
                finalAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Runs the recommended-novel carousel and keeps the page container's backdrop image in step
     * with the selected page.
     */
    private inner class RecommendBannerHolder(parent: ViewGroup, viewType: Int) :
        ItemViewHolder(parent, viewType) {

        /**
         * Unchecked generic cast; it holds only if R.id.banner is a Banner in the inflated layout.
         */
        private val banner: Banner<SimpleNovelBean, BannerAdapter<SimpleNovelBean, BaseViewHolder>> =
            findView(R.id.banner) as Banner<SimpleNovelBean, BannerAdapter<SimpleNovelBean, BaseViewHolder>>

        /**
         * One indicator per holder, reattached on each data change.
         */
        private val indicator: BannerIndicator = BannerIndicator(context)
        private val adapter = object :
            BannerAdapter<SimpleNovelBean, BaseViewHolder>(null) {

            // On KitKat and later the cover height is set to 81dp plus the status bar height,
            // matching the banner's raised minimum height set in init.
            override fun onBindView(holder: BaseViewHolder, data: SimpleNovelBean, position: Int, size: Int) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val ivCover = holder.getView<View>(R.id.iv_cover)
                    val statusBarHeight = DisplayUtils.getStatusBarHeight(
                        context.getActivityByContext(Activity::class.java)
                    )
                    ViewUtils.setDimension(
                        ivCover,
                        context.dpToPx(81f) + statusBarHeight
                    )
                }
                holder.setText(R.id.tv_name, data.bookName)
                holder.setText(R.id.tv_intro, data.intro)
                holder.setText(R.id.tv_author, data.author)

                holder.loadImage(R.id.iv_cover, data.cover) { applyContext(context) }
                // itemClickListener casts the clicked view's tag to SimpleNovelBean, so the tag
                // must be set on the same view that receives the listener.
                holder.setTag(data)
                holder.setOnClickListener(itemClickListener)
            }

            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_index_bookstore_recommend, parent, false)
                )
            }
        }

        init {

            // The status bar height is added to the layout's minimum height once, at holder
            // creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val minHeight = banner.minimumHeight
                val statusBarHeight = DisplayUtils.getStatusBarHeight(context.getActivityByContext())
                banner.minimumHeight = minHeight + statusBarHeight
            }
            banner.addOnPageChangeListener(object : OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Each page change sets the container backdrop to that page's cover. With
                // recommends still null, a null cover is passed.
                override fun onPageSelected(position: Int) {
                    findContainer()?.setImageView(recommends?.safeGet(position)?.cover)
                }
            })

            banner.setAdapter(adapter)
        }

        /**
         * Caches the first matching ancestor so the parent walk runs at most until it succeeds.
         */
        private var container: BookStoreRecyclerViewContainer? = null

        /**
         * Walks up from the RecyclerView's parent. If recyclerView is unset or no ancestor is a
         * BookStoreRecyclerViewContainer, it returns null and searches again on the next call.
         */
        private fun findContainer(): BookStoreRecyclerViewContainer? {
            if (container == null) {
                var group: ViewGroup? = recyclerView?.parent as? ViewGroup
                while (group != null) {
                    if (group is BookStoreRecyclerViewContainer) {
                        container = group
                        return group
                    }
                    group = group.parent as? ViewGroup
                }
            }
            return container
        }

        var recommends: List<SimpleNovelBean>? = null

        /**
         * Re-selects the current page without animation, then stops autoplay so a detached
         * carousel does not keep scrolling.
         */
        override fun unbindData(position: Int) {
            if (recommends != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }

        /**
         * An unchanged or null list returns without calling start. A new list replaces the data,
         * indicator and autoplay, and sets the backdrop from the page getRealPosition maps to.
         */
        override fun bindData(position: Int) {
            val newRecommend = bookstoreBean?.recommendsNovel
            if (newRecommend != null && newRecommend != recommends) {
                recommends = newRecommend
                adapter.setDatas(newRecommend)
                banner.setIndicator(indicator)
                adapter.notifyDataSetChanged()
                banner.start()
                findContainer()?.setImageView(
                    recommends?.safeGet(adapter.getRealPosition(banner.currentItem))?.cover
                )
            }
        }
    }

    /**
     * Runs the top promotional banner; it rebuilds only when the banner contents change and
     * otherwise just resumes autoplay.
     */
    private inner class BannerHolder(parent: ViewGroup, viewType: Int) :
        ItemViewHolder(parent, viewType) {

        /**
         * The element type is inferred from the declared field type.
         */
        private val banner: Banner<BookstoreBanner, IndexBookStoreBannerAdapter> = itemView.findViewById(R.id.banner)

        var banners: List<BookstoreBanner>? = null

        override fun bindData(position: Int) {
            val newBanners = bookstoreBean?.banners
            if (newBanners != null) {
                // contentEquals compares element by element with equals, and a null old array
                // never matches. An equal list in a new bean instance skips the rebuild.
                val newArray = newBanners.toTypedArray()
                val oldArray = banners?.toTypedArray()
                // Rebuild the banner only when its content has changed
                if (!newArray.contentEquals(oldArray)) {
                    banners = newBanners
                    // Each rebuild creates a new indicator and registers it with SkinManager, so
                    // its selected colour follows skin changes from the skin's colour table.
                    val indicator = BannerIndicator(context)
                    banner.setAdapter(IndexBookStoreBannerAdapter(newBanners)).setIndicator(indicator).start()
                    SkinManager.get().addBinding(
                        SkinTarget.create(indicator, null, listOf(object : SkinListener<BannerIndicator> {
                            override fun onSkinChanged(target: SkinTarget?, view: BannerIndicator?, skin: SkinResources) {
                                indicator.indicatorConfig.selectedColor = skin.getColor(5)
                                indicator.invalidate()
                            }
                        }), true)
                    )
                    // The builder chain has already started the banner, so the start below is
                    // skipped.
                    return
                }
            }
            // Reached when the bean has no banners or they are unchanged; this restarts autoplay
            // that unbindData stopped.
            banner.start()
        }

        /**
         * Mirrors RecommendBannerHolder.unbindData: it re-selects the page without animation and
         * stops autoplay.
         */
        override fun unbindData(position: Int) {
            if (banners != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    /**
     * Menu row whose entries route to list pages or, for ranking, back to the host through
     * classifyJumper.
     */
    private inner class MenuHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder(parent, viewType),
        View.OnClickListener {

        private fun bindClicks(vararg ids: Int) {
            for (id in ids) {
                findView(id).setOnClickListener(this)
            }
        }

        /**
         * Listeners are reattached on every bind; setting the same listener again simply replaces
         * it.
         */
        override fun bindData(position: Int) {
            bindClicks(R.id.tv_recommend, R.id.tv_heat, R.id.tv_new, R.id.tv_final, R.id.tv_ranking)
        }

        /**
         * Recommend sends index 0 and heat sends index 3 to the ordered list. New sets the
         * is_new_novel flag instead of an index. Final opens its own route with only gender.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tv_recommend -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withInt("index", 0)
                    postcard.withInt("gender", gender)
                    postcard.navigation(context)
                }
                R.id.tv_heat -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withInt("index", 3)
                    postcard.withInt("gender", gender)
                    postcard.navigation(context)
                }
                R.id.tv_new -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withBoolean("is_new_novel", true)
                    postcard.withInt("gender", gender)
                    postcard.navigation(context)
                }
                R.id.tv_final -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_final")
                    postcard.withInt("gender", gender)
                    postcard.navigation(context)
                }
                R.id.tv_ranking -> classifyJumper("popularity")
            }
        }
    }

    /**
     * Pairs the tag and the listener on itemView so itemClickListener can recover the bean.
     */
    private fun bindItemView(holder: BaseViewHolder, bean: SimpleNovelBean) {
        holder.itemView.tag = bean
        holder.setOnClickListener(itemClickListener)
    }

    /**
     * Casting the tag throws if a view with this listener has no SimpleNovelBean tag. The detail
     * route receives both the book ID and the whole bean as a Serializable.
     */
    private val itemClickListener = View.OnClickListener {
        val bean = it.tag as SimpleNovelBean
        val postcard = ARouter.getInstance().build("/bookstore/book_detail")
        postcard.withString("book_id", bean.bookId)
        postcard.withSerializable("book_detail", bean)
        postcard.navigation(context)
    }
}
