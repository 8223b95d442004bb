package rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Runs a request on the io threads and answers on the main thread, bound to no screen.
 */
class EmptyTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        android.support.v4.media.d_2.f(upstream)
}
