/*
 * Turns the lifecycle events of whatever owner it is added to into LifeEvent values and passes
 * each one to every registered observer, in the order they registered.
 */
package com.cb.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.net.httpworker.entity.LifeEvent

/**
 * Watches the main screen's lifecycle and tells every module registered here (the call and IM
 * modules wait for ON_CREATE to start).
 */
object OnMainInit : LifecycleEventObserver {
    /**
     * Copy-on-write means dispatch walks a snapshot, so an observer registered during dispatch
     * only gets later events.
     */
    private val observers = java.util.concurrent.CopyOnWriteArrayList<Observer<LifeEvent>>()

    @JvmStatic
    fun register(observer: Observer<LifeEvent>) {
        // An observer that is already in the list is not added again, so it gets one call per
        // event.
        observers.addIfAbsent(observer)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifeEvent = when (event) {
            Lifecycle.Event.ON_CREATE -> LifeEvent.ON_CREATE
            Lifecycle.Event.ON_START -> LifeEvent.ON_START
            Lifecycle.Event.ON_RESUME -> LifeEvent.ON_RESUME
            Lifecycle.Event.ON_PAUSE -> LifeEvent.ON_PAUSE
            Lifecycle.Event.ON_STOP -> LifeEvent.ON_STOP
            Lifecycle.Event.ON_DESTROY -> LifeEvent.ON_DESTROY
            else -> return
        }
        for (observer in observers) observer.onChanged(lifeEvent)
    }
}
