package callback

/**
 * A Facebook login's outcome, reduced to what the sign-in screen needs.
 */
interface FacebookCallbackAdapter {
    fun onSuccess(token: String?)

    fun onCancel()

    fun onError(error: String?)
}
