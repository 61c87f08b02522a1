package com.lanlatra.novel

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * How a person opens the app here (the README's start command, not part of the test run): the
 * app under Robolectric with the novel server stand-in. Each tab in turn: its texts printed and a
 * picture written to target/tab-NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTour {

    @Test
    fun tour() {
        val activity = launchMain()
        val screen = activity.window.decorView
        for ((index, name) in listOf("bookstore", "classify", "me").withIndex()) {
            activity.showTab(index)
            settle(2_000) { false }
            println("== $name: ${screen.texts()}")
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File("target/tab-$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        StubServer.stop()
    }
}
