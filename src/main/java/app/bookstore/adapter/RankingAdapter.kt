/*
 * Shows SimpleNovelBean items in the item_book_list row, with the rank put before the name.
 */
package app.bookstore.adapter

import app.basic.adapter.BaseRecyclerAdapter
import app.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Ranked novels, numbered from 1. */
class RankingAdapter : BaseRecyclerAdapter<SimpleNovelBean>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_book_list

    override fun bindItem(holder: BaseViewHolder, position: Int, item: SimpleNovelBean) {
        // Position is 0-based, so the first item reads "1. " before its name. The rank follows
        // list order, which addList keeps across pages.
        holder.setText(R.id.tv_name, "${position + 1}. ${item.bookName}")
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.tv_intro, item.intro)
        holder.loadImage(R.id.iv_cover, item.cover)
    }
}
