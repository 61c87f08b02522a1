package com.lanlatra.novel

import app.novel.basic.common.EventBus
import app.novel.index.skin.SkinManager
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File

/**
 * The app as the tests and the tour start it. On a device ARouter finds its route classes by
 * scanning the APK's dex; here that scan finds nothing, so before the app starts this writes the
 * route classes on the class path into ARouter's own route-map cache. Robolectric keeps singletons
 * from one test to the next, so the event bus and the skin start fresh as in a new process.
 */
class TestNovelApplication : NovelApplication() {

    override fun onCreate() {
        val routes = javaClass.classLoader!!.getResources("com/alibaba/android/arouter/routes").toList()
            .flatMap { File(it.toURI()).list()!!.map { name -> "com.alibaba.android.arouter.routes." + name.removeSuffix(".class") } }
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routes.toSet())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        for (field in listOf("subscribers", "stickyEvents")) {
            (EventBus::class.java.getDeclaredField(field).apply { isAccessible = true }.get(EventBus.getDefault()) as MutableMap<*, *>).clear()
        }
        super.onCreate()
        SkinManager.changeSkin("light")
        ARouter.getInstance().addRouteGroup { it[LostRoutes.META.path] = LostRoutes.META }
        LostRoutes.lost.clear()
    }
}
