package lib.skin.core

import android.util.AttributeSet
import android.view.View
import java.lang.ref.WeakReference

/** A view whose listeners recolour it when the skin changes; it holds the view weakly. */
abstract class SkinTarget {

    abstract val applyNow: Boolean

    /** Returns false once the view is gone. */
    abstract fun apply(skin: SkinResources): Boolean

    private class ViewTarget<T : View>(view: T, private val listeners: List<SkinListener<T>>, override val applyNow: Boolean) :
        SkinTarget() {
        private val view = WeakReference(view)

        override fun apply(skin: SkinResources): Boolean {
            val view = view.get() ?: return false
            listeners.forEach { it.onSkinChanged(this, view, skin) }
            return true
        }
    }

    companion object {
        fun <T : View> create(view: T, attrs: AttributeSet?, listeners: List<SkinListener<T>>, applyNow: Boolean): SkinTarget =
            ViewTarget(view, listeners, applyNow)
    }
}
