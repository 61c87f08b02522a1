/*
 * Told the new skin name after SkinManager changes the skin.
 */
package app.novel.index.skin

interface SkinListener {
    fun onSkinChanged(skin: String)
}
