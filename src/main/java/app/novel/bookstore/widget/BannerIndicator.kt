package app.novel.bookstore.widget

import android.content.Context
import com.youth.banner.indicator.CircleIndicator

/** The bookstore banners' dots; the banner sets their colours and the skin recolours the selected one. */
class BannerIndicator(context: Context) : CircleIndicator(context)
