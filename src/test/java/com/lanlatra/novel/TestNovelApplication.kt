package com.lanlatra.novel

import java.io.File

/**
 * The app as the tests and the tour start it. On a device ARouter finds its route classes by
 * scanning the APK's dex; here that scan finds nothing, so before the app starts this writes the
 * route classes on the class path into ARouter's own route-map cache.
 */
class TestNovelApplication : NovelApplication() {

    override fun onCreate() {
        val dir = javaClass.classLoader!!.getResource("com/alibaba/android/arouter/routes")!!
        val routes = File(dir.toURI()).list()!!.map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") }
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routes.toSet())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        super.onCreate()
    }
}
