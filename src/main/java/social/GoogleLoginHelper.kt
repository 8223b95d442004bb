package social

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * The Google sign-in client, asking for the id token the server checks. One per process.
 */
class GoogleLoginHelper private constructor(context: Context) {
    val googleSignInClient: GoogleSignInClient? = GoogleSignIn.getClient(
        context.applicationContext,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .build()
    )

    companion object {
        /** The server's OAuth client id (a plain setting). */
        const val SERVER_CLIENT_ID = "peachu-lite-server"
        private var instance: GoogleLoginHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleLoginHelper =
            instance ?: GoogleLoginHelper(context).also { instance = it }
    }
}
