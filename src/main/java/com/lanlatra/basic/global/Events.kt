package com.lanlatra.basic.global

import androidx.lifecycle.LifecycleOwner
import app.novel.basic.common.EventBus
import com.lanlatra.basic.util.doOnDestroy

/** Subscribes (sticky) to events of [cls] until this owner is destroyed. */
fun <T> LifecycleOwner.registerEvent(cls: Class<T>, subscriber: EventBus.Subscriber<T>) {
    EventBus.getDefault().register(cls, subscriber, true)
    doOnDestroy { EventBus.getDefault().unregister(cls, subscriber) }
}
