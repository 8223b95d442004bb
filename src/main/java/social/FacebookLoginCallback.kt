package social

import callback.FacebookCallbackAdapter
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Passes a Facebook login's outcome on as the access token text, a cancel or an error message.
 */
class FacebookLoginCallback(private val adapter: FacebookCallbackAdapter) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        adapter.onSuccess(result.accessToken?.token)
    }

    override fun onCancel() {
        adapter.onCancel()
    }

    override fun onError(error: FacebookException) {
        adapter.onError(error.message)
    }
}
