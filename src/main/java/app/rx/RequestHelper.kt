/*
 * Subscribes response observables so that they stop when the given lifecycle reaches DESTROY. It
 * uses the caller's ResponseObserver, or NoOpSubscriber when none is given. The three-argument
 * subscribe and request only forward to subscribeWithCallback.
 */
package app.rx

import android.support.v4.media.d_2
import androidx.lifecycle.Lifecycle
import com.library.common.http.BaseResponse
import com.library.common.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable

/**
 * 生命周期绑定的请求助手
 * 自动在 DESTROY 事件时取消订阅
 */
open class RequestHelper {

    fun <T> subscribe(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?) {
        val rxLifeCycleProvider = RxLifeCycleProvider(lifecycle)

        // A null observable turns the whole chain into a no-op. Here d_2.f runs before the
        // lifecycle binding, while subscribeWithCallback applies it after.
        observable
            ?.let { d_2.f(it) }
            ?.compose(rxLifeCycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            ?.subscribe(NoOpSubscriber())
    }

    fun <T> subscribeWithCallback(
        observable: Observable<BaseResponse<T>>?,
        lifecycle: Lifecycle?,
        subscriber: ResponseObserver<T>?
    ) {
        // A null subscriber falls back to the fire-and-forget path, so results and errors are
        // discarded.
        if (subscriber == null) {
            subscribe<T>(observable, lifecycle)
            return
        }
        observable
            ?.compose(RxLifeCycleProvider(lifecycle).bindUntilEvent(ActivityEvent.DESTROY))
            ?.let { d_2.f(it) }
            ?.subscribe(subscriber)
    }

    fun <T> subscribe(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?, subscriber: ResponseObserver<T>?) =
        subscribeWithCallback(observable, lifecycle, subscriber)

    fun <T> request(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?, subscriber: ResponseObserver<T>?) =
        subscribeWithCallback(observable, lifecycle, subscriber)
}
