package app.novel.basic.common

/**
 * Events by class on the main thread. A sticky registration is called at once with the last
 * sticky event of its class, null when there is none.
 */
class EventBus {

    interface Subscriber<T> {
        fun onEvent(data: T?)
    }

    private val subscribers = HashMap<Class<*>, MutableList<Subscriber<*>>>()

    private val stickyEvents = HashMap<Class<*>, Any>()

    fun <T> register(cls: Class<T>, subscriber: Subscriber<T>, sticky: Boolean) {
        subscribers.getOrPut(cls) { mutableListOf() }.add(subscriber)
        if (sticky) subscriber.onEvent(getStickyEvent(cls))
    }

    fun <T> unregister(cls: Class<T>, subscriber: Subscriber<T>) {
        subscribers[cls]?.remove(subscriber)
    }

    fun <T> getStickyEvent(cls: Class<T>): T? = stickyEvents[cls]?.let(cls::cast)

    @Suppress("UNCHECKED_CAST")
    fun post(event: Any, sticky: Boolean = false) {
        if (sticky) stickyEvents[event.javaClass] = event
        subscribers[event.javaClass]?.toList()?.forEach { (it as Subscriber<Any>).onEvent(event) }
    }

    companion object {
        private val default = EventBus()

        fun getDefault(): EventBus = default
    }
}
