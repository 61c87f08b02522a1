/*
 * Feeds the banner library: each page is an ImageView built in code, and binding loads the
 * banner's image through the shared loadImage extension, which turns a server path into a full
 * address.
 */
package app.bookstore.index.adapter

import android.view.ViewGroup
import android.widget.ImageView
import app.basic.adapter.BaseViewHolder
import app.novel.basic.util.loadImage
import com.lanlatra.novel.sharebean.BookstoreBanner
import com.youth.banner.adapter.BannerAdapter

/** Shows each banner's image. */
class IndexBookStoreBannerAdapter(banners: List<BookstoreBanner>) : BannerAdapter<BookstoreBanner, BaseViewHolder>(banners) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(ImageView(parent.context).apply {
            // Fills the whole banner page.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Crops to fill the page without stretching.
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindView(holder: BaseViewHolder, data: BookstoreBanner, position: Int, size: Int) {
        (holder.itemView as ImageView).loadImage(data.image)
    }
}
