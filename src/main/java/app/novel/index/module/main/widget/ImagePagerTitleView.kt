package app.novel.index.module.main.widget

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab shown as an icon, faded while its page is not selected. */
class ImagePagerTitleView(context: Context, @DrawableRes icon: Int) : ImageView(context), IPagerTitleView {

    init {
        setImageResource(icon)
        setPadding(8, 0, 8, 0)
    }

    override fun onSelected() {
        alpha = 1f
    }

    override fun onDeselected() {
        alpha = 0.4f
    }
}
