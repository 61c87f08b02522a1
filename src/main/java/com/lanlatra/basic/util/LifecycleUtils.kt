/*
 * Ties cleanup to the destruction of a lifecycle owner.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

fun LifecycleOwner.doOnDestroy(action: () -> Unit) {
    // The action runs once ON_DESTROY arrives; other events are ignored.
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) action() })
}

/** Registers [owner] on this bus until it is destroyed. */
fun Bus.registerWithLifecycle(owner: LifecycleOwner) {
    register(owner)
    // Ends the registration when the owner is destroyed, so no unregister call is needed.
    owner.doOnDestroy { unregister(owner) }
}
