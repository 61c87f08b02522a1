/*
 * Lists FinalCategoryNovel items in the item_book_list row. Every view type uses that one layout.
 */
package app.bookstore.adapter

import app.basic.adapter.BaseRecyclerAdapter
import app.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules_bookstore.R

class FinalCategoryAdapter : BaseRecyclerAdapter<FinalCategoryNovel>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_book_list

    override fun bindItem(holder: BaseViewHolder, position: Int, item: FinalCategoryNovel) {
        holder.setText(R.id.tv_name, item.bookName)
        // Joins author and category with a middle dot into one line.
        holder.setText(R.id.tv_author, "${item.author} · ${item.category}")
        holder.setText(R.id.tv_intro, item.intro)
        // The cover may be a server path or a full address; loadImage handles both.
        holder.loadImage(R.id.iv_cover, item.cover)
    }
}
