package c9

import app.prefs.UserSession
import com.facebook.appevents.k_2

/**
 * Addresses of the app's web pages on the server.
 */
object WebUrls {
    /** The user's orders. */
    @JvmStatic
    fun orderRecordUrl(): String =
        "${k_2.A}/v1/payment/order/record?app_id=${k_2.x}&app_key=${k_2.y}&token=${UserSession.getInstance().userToken}"
}
