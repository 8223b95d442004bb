package app.rx.lifecycle

import androidx.fragment.app.Fragment
import app.executor.ExecutorHolder
import com.library.common.rx.RxLifecycleFragment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs the upstream through d_2.f and, for an RxLifecycleFragment, also composes that fragment's
 * bindToLifecycle so emissions follow the fragment's lifecycle. A null fragment, or any other
 * Fragment, fails the is check and receives only the d_2.f step.
 */
class FragmentLifecycleTransformer<T>(val fragment: Fragment?) :
    ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = when (fragment) {
        is RxLifecycleFragment -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
                .compose(fragment.bindToLifecycle())
        }

        else -> {
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            android.support.v4.media.d_2.f(upstream)
        }
    }
}
