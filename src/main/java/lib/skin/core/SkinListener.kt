/*
 * A callback that a skin target runs for its view on each skin change.
 */
package lib.skin.core

interface SkinListener<T> {
    fun onSkinChanged(target: SkinTarget?, view: T?, skin: SkinResources)
}
