package app.novel.bookstore.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.lanlatra.novel.modules_index.R
import com.youth.banner.indicator.CircleIndicator

/** The bookstore banners' dots, in the app's colours until a skin recolours them. */
class BannerIndicator(context: Context) : CircleIndicator(context) {
    init {
        indicatorConfig.normalColor = ContextCompat.getColor(context, R.color.colorLine)
        indicatorConfig.selectedColor = ContextCompat.getColor(context, R.color.colorMainForeground)
    }
}
