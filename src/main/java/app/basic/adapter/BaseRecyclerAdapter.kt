/*
 * Backs a RecyclerView with the adapter's own copy of the items plus an optional load-more footer.
 * Subclasses give a layout per view type and bind each item. The footer's text and click come from
 * the inner LoadMoreHelper, whose state goes from COMPLETE to LOADING when the footer is bound and
 * asks for more. The caller then reports the result with loadMoreComplete, loadMoreEnd or
 * loadMoreFail, which rebinds the footer.
 */
package app.basic.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list of [data] with one layout per view type. With a load-more listener set, a footer row
 * follows a non-empty list and asks for more when it is shown.
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Filled by copying, so later changes to a list passed to data, setList or addList do not
     * reach the adapter.
     */
    private val items = ArrayList<T>()

    /**
     * Null means no footer row at all.
     */
    private var onLoadMore: (() -> Unit)? = null

    private val loadMoreHelper = LoadMoreHelper()

    var data: List<T>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    @LayoutRes
    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun bindItem(holder: BaseViewHolder, position: Int, item: T)

    fun setList(list: List<T>) {
        data = list
    }

    fun addList(list: List<T>) {
        // The new rows start at the old size: with 10 items, adding 5 inserts positions 10 to 14.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        data = emptyList()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun loadMoreHelper(): LoadMoreHelper = loadMoreHelper

    /**
     * With a listener set, 5 items give 6 rows; 0 items give 0, so an empty list never shows the
     * footer.
     */
    override fun getItemCount(): Int = items.size + if (onLoadMore != null && items.isNotEmpty()) 1 else 0

    /**
     * Item rows report type 0, so getItemLayoutId receives 0 here; the row past the items is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == FOOTER) {
            return BaseViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(0, 32, 0, 32)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutId(viewType), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position < items.size) bindItem(holder, position, items[position])
        else loadMoreHelper.bindFooter(holder.itemView as TextView)
    }

    /**
     * Load-more state. While more is loading the bound refresh layout is disabled, and a refresh
     * in progress holds load-more back.
     */
    inner class LoadMoreHelper {
        private var state = COMPLETE
        private var refreshLayout: SwipeRefreshLayout? = null

        fun bindRefreshLayout(layout: SwipeRefreshLayout) {
            refreshLayout = layout
        }

        fun loadMoreComplete() = setState(COMPLETE)

        fun loadMoreEnd() = setState(END)

        fun loadMoreFail() = setState(FAIL)

        fun resetState() = setState(COMPLETE)

        private fun setState(newState: Int) {
            state = newState
            // Undoes the disable done by loadMore once a result is reported.
            refreshLayout?.isEnabled = true
            // The footer exists only when itemCount exceeds items.size; it sits at index
            // items.size and is rebound to show the new state, and a rebind in COMPLETE asks for
            // more again.
            if (itemCount > items.size) notifyItemChanged(items.size)
        }

        internal fun bindFooter(footer: TextView) {
            footer.text = when (state) {
                END -> "没有更多了"
                FAIL -> "加载失败，点击重试"
                else -> "加载中…"
            }
            // A click is offered only after a failure; it returns to COMPLETE and rebinds, which
            // retries. Other states clear the listener because holders are reused.
            footer.setOnClickListener(if (state == FAIL) View.OnClickListener { state = COMPLETE; bindFooter(footer) } else null)
            // Only COMPLETE fires, so rebinding while LOADING does not ask twice.
            if (state == COMPLETE) loadMore()
        }

        private fun loadMore() {
            // State stays COMPLETE here, so the next bind of the footer tries again.
            if (refreshLayout?.isRefreshing == true) return
            state = LOADING
            refreshLayout?.isEnabled = false
            onLoadMore?.invoke()
        }
    }

    private companion object {
        const val FOOTER = -1
        const val COMPLETE = 0
        const val LOADING = 1
        const val END = 2
        const val FAIL = 3
    }
}
