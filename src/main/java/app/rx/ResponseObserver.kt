package app.rx

import advert.DispatchRunnable
import app.error.ErrorListenerRegistry
import com.library.common.handler.ThreadPool
import com.shell.peachu.PeauchApp
import com.library.common.http.BaseResponse
import io.reactivex.observers.DisposableObserver

/**
 * 统一响应观察者基类
 *
 * 自动处理：
 * - 7001: 通知所有 SessionListener 的 onSessionExpired
 * - TokenInvalid/TokenAuthenticationFailed（忽略大小写）: 通知所有 SessionListener 的 onTokenInvalid
 * - CountryDisabled: the service is closed where the user is; the notice on the current screen
 * - 其他错误码: 透传给子类处理
 *
 * @param T 响应数据类型
 */
abstract class ResponseObserver<T> : DisposableObserver<Any>() {
    final override fun onNext(value: Any) {
        // A value that is not a BaseResponse throws ClassCastException here.
        val response = value as BaseResponse<T>
        // 7001 matches case-sensitively, while the token codes ignore case. Matched responses go
        // only to listeners and never reach onSuccess; null listeners are skipped.
        if (response.errorCode.equals("7001", ignoreCase = false)) {
            for (listener in ErrorListenerRegistry.listeners) {
                listener?.onSessionExpired()
            }
        } else if (response.errorCode.equals("TokenInvalid", ignoreCase = true) ||
            response.errorCode.equals("TokenAuthenticationFailed", ignoreCase = true)) {
            for (listener in ErrorListenerRegistry.listeners) {
                listener?.onTokenInvalid()
            }
        } else if (response.errorCode == "CountryDisabled") {
            ThreadPool.post(DispatchRunnable(PeauchApp.instance, 9))
        } else {
            onSuccess(response)
        }
    }

    /**
     * 失败回调
     */
    abstract fun onFailure(e: Throwable?)

    /**
     * 响应回调（已排除 7001/TokenInvalid/TokenAuthenticationFailed/CountryDisabled）
     */
    abstract fun onSuccess(response: BaseResponse<T>?)

    final override fun onComplete() {
    }

    /**
     * Stream errors go to onFailure; completion does nothing.
     */
    final override fun onError(e: Throwable) {
        onFailure(e)
    }

}
