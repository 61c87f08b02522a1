package com.lanlatra.novel

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import novelserver.NovelServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The novel server stand-in, on the port of the app's server_url. */
object StubServer {
    private var server: NovelServer? = null

    fun start() {
        if (server == null) server = NovelServer.start(android.net.Uri.parse(NovelApplication.instance.getString(R.string.server_url)).port)
    }

    fun stop() {
        server?.stop()
        server = null
    }
}

/** Runs the main looper until [condition] holds, for at most [millis]; false if it never did. */
fun settle(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

fun waitUntil(condition: () -> Boolean) {
    if (!settle(condition = condition)) fail("timed out")
}

/** The texts of the text views on screen under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown || !getGlobalVisibleRect(Rect()) -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Routes whose screens are outside this code lead to a plain activity, so their intents show. */
fun routeToProbe(vararg paths: String) {
    paths.groupBy { it.split("/")[1] }.forEach { (group, groupPaths) ->
        ARouter.getInstance().addRouteGroup { routes ->
            groupPaths.forEach { routes[it] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, it, group, null, -1, Int.MIN_VALUE) }
        }
    }
}
