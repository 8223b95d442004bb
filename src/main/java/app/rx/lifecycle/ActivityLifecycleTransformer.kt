/*
 * Runs the upstream through d_2.f, and when the activity is an RxLifecycleActivity it also
 * composes that activity's bindToLifecycle so the stream follows its lifecycle. A null activity,
 * or any other kind, fails the is check and gets only d_2.f.
 */
package app.rx.lifecycle

import android.app.Activity
import app.executor.ExecutorHolder
import com.library.common.rx.RxLifecycleActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.ThreadPoolExecutor

class ActivityLifecycleTransformer<T>(val activity: Activity?) :
    ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> = when (activity) {
        is RxLifecycleActivity -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
                .compose(activity.bindToLifecycle<T>())
        }

        else -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
        }
    }
}
