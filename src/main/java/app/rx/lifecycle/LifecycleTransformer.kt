package app.rx.lifecycle

import androidx.lifecycle.Lifecycle
import app.executor.ExecutorHolder
import com.library.common.http.RxLifeCycleProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs the upstream through d_2.f and, when a Lifecycle is given, wraps it in a new
 * RxLifeCycleProvider and composes its bindToLifecycle onto the stream; a null lifecycle gets only
 * d_2.f.
 */
class LifecycleTransformer(val lifecycle: Lifecycle?) :
    ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        when (lifecycle) {
            is Lifecycle -> {
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                android.support.v4.media.d_2.f(upstream)
                    .compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            }

            else -> {
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                android.support.v4.media.d_2.f(upstream)
            }
        }
}
