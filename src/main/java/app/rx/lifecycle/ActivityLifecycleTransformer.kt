package app.rx.lifecycle

import android.app.Activity
import app.executor.ExecutorHolder
import com.library.common.rx.RxLifecycleActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.ThreadPoolExecutor

class ActivityLifecycleTransformer(val activity: Activity?) :
    ObservableTransformer<Any, Any> {

    /**
     * Lifecycle binding is applied only to an RxLifecycleActivity. A null or plain activity gets
     * the d_2.f stream unbound, so it is not disposed with the activity.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (activity) {
        is RxLifecycleActivity -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
                .compose(activity.bindToLifecycle())
        }

        else -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
        }
    }
}
