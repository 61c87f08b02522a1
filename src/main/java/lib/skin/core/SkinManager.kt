/*
 * A process-wide registry of skin targets. Each new skin is applied to every target, and a target
 * whose apply returns false is dropped.
 */
package lib.skin.core

/** Holds the current skin and applies it to every binding. */
class SkinManager private constructor() {

    private val bindings = mutableListOf<SkinTarget>()

    private var skin: SkinResources? = null

    fun addBinding(target: SkinTarget) {
        bindings.add(target)
        // The skin is null until the first changeSkin, so nothing is applied before that.
        if (target.applyNow) skin?.let { target.apply(it) }
    }

    fun changeSkin(resources: SkinResources) {
        skin = resources
        bindings.removeAll { !it.apply(resources) }
    }

    companion object {
        private val instance = SkinManager()

        fun get(): SkinManager = instance
    }
}
