/*
 * Relays androidx lifecycle events into a BehaviorSubject of RxLifecycle activity events, which
 * the two bind methods turn into transformers that end a stream at a chosen event or at the
 * matching closing one.
 */
package com.library.common.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.subjects.BehaviorSubject

/**
 * Turns an androidx Lifecycle into RxLifecycle's activity events, so a request can end with its
 * screen. With no lifecycle the request is never cut.
 */
class RxLifeCycleProvider(lifecycle: Lifecycle?) {
    /**
     * A BehaviorSubject replays the latest event, so a stream bound after ON_RESUME still knows
     * the screen is resumed.
     */
    private val events = BehaviorSubject.create<ActivityEvent>()

    init {
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> events.onNext(ActivityEvent.CREATE)
                Lifecycle.Event.ON_START -> events.onNext(ActivityEvent.START)
                Lifecycle.Event.ON_RESUME -> events.onNext(ActivityEvent.RESUME)
                Lifecycle.Event.ON_PAUSE -> events.onNext(ActivityEvent.PAUSE)
                Lifecycle.Event.ON_STOP -> events.onNext(ActivityEvent.STOP)
                Lifecycle.Event.ON_DESTROY -> events.onNext(ActivityEvent.DESTROY)
                else -> {}
            }
        })
    }

    fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(events, event)

    /**
     * Ends at the event that closes the latest one: bound after RESUME it ends at PAUSE, bound
     * after START it ends at STOP.
     */
    fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(events)
}
