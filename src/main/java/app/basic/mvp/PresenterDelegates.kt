package app.basic.mvp

import com.lanlatra.basic.mvp.PresenterProviders

object PresenterDelegates {

    /** The first presenter of the owner's [RequiresPresenter], built on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <P> lazyPresenter(owner: Any): Lazy<P> = lazy { PresenterProviders.of(owner).get(0) as P }
}

fun <P> Any.presenterLazy(): Lazy<P> = PresenterDelegates.lazyPresenter(this)
