/*
 * Application entry that stores itself as the process-wide instance and applies the current skin.
 * It then initialises ARouter and adds one route group that maps two bookstore paths to this app's
 * own activities.
 */
package com.lanlatra.novel

import android.app.Application
import app.novel.index.skin.SkinManager
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.bookstore.ui.BookRankingActivity

/** Starts the router, registers this app's own screens on it and applies the current skin. */
open class NovelApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so the later steps can already read it.
        instance = this
        SkinManager.changeSkin(SkinManager.getCurrentSkin())
        ARouter.init(this)
        // Must follow init, because ARouter's getInstance will not work before init has run.
        ARouter.getInstance().addRouteGroup { routes ->
            for ((path, screen) in listOf(
                "/bookstore/book_ranking_list" to BookRankingActivity::class.java,
                "/bookstore/book_final" to BookFinalActivity::class.java
            )) {
                routes[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, "bookstore", null, -1, Int.MIN_VALUE)
            }
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: NovelApplication
            private set
    }
}
