/*
 * Keeps the current skin name and its listeners. changeSkin reads the matching colour array, hands
 * the colours to the skin library, and then tells each listener.
 */
package app.novel.index.skin

import android.app.Activity
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.R
import lib.skin.core.SkinResources

/** The app's skin, "light" or "night": a change reaches the listeners and lib.skin.core's bindings. */
object SkinManager {

    private var skin = "light"

    private val listeners = mutableListOf<SkinListener>()

    fun getCurrentSkin(): String = skin

    fun changeSkin(skin: String) {
        this.skin = skin
        // Any name other than "night" gets the light palette, though the name itself is stored as
        // given.
        val palette = NovelApplication.instance.resources.obtainTypedArray(if (skin == "night") R.array.skin_night else R.array.skin_light)
        // An entry that is not a colour becomes 0.
        val colors = IntArray(palette.length()) { palette.getColor(it, 0) }
        palette.recycle()
        lib.skin.core.SkinManager.get().changeSkin(SkinResources(colors))
        // Iterates over a copy, so a listener may add or remove itself during the callback.
        listeners.toList().forEach { it.onSkinChanged(skin) }
    }

    fun addSkinListener(activity: Activity?, listener: SkinListener) {
        // Held until removed; adding the same listener twice calls it twice.
        listeners.add(listener)
    }

    fun removeSkinListener(activity: Activity?, listener: SkinListener) {
        listeners.remove(listener)
    }
}
