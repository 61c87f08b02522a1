/*
 * Base for presenters: holds the view and runs delayed work on the main thread.
 */
package app.novel.basic.presenter

import android.os.Handler
import android.os.Looper

abstract class BasePresenter<V>(protected val view: V) {

    /**
     * Bound to the main looper whatever thread builds the presenter.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Joins the presenter to its view. */
    abstract fun bind()

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
