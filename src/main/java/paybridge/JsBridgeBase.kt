package paybridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.applovin.exoplayer2.d.TaskRunnable
import com.cb.pay.WebviewPayActivity
import java.lang.ref.WeakReference

/**
 * The JavaScript bridge of a payment page (window.PayBridge): the page hands its result back,
 * which goes to PayClient, then the page closes.
 */
open class JsBridgeBase(activity: WebviewPayActivity) {
    val activityRef = WeakReference(activity)

    @JavascriptInterface
    fun onPayResult(json: String?) {
        Handler(Looper.getMainLooper()).post(TaskRunnable(json, this, 2))
    }
}
