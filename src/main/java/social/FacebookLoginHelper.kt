package social

import android.content.Context
import com.facebook.CallbackManager

/**
 * Holds the CallbackManager that Facebook login results are handed to. One per process.
 */
class FacebookLoginHelper private constructor() {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        private var instance: FacebookLoginHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): FacebookLoginHelper =
            instance ?: FacebookLoginHelper().also { instance = it }
    }
}
