package app.basic.util

object LazyUtils {

    /** Thread-safe lazy value. */
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Lazy value for the main thread only, without locking. */
    fun <T> simpleLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
