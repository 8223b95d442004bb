package app.rx

/**
 * 会话状态监听器
 *
 * 配合 [ResponseObserver] 使用，在全局请求级别统一捕获：
 * - [onSessionExpired]：错误码 7001
 * - [onTokenInvalid]：错误码 TokenInvalid/TokenAuthenticationFailed
 */
abstract class SessionListener {
    /** 错误码 7001 时回调 */
    abstract fun onSessionExpired()

    /** 错误码 TokenInvalid/TokenAuthenticationFailed 时回调 */
    abstract fun onTokenInvalid()
}
