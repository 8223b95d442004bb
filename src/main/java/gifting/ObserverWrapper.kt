package gifting

import android.util.Log
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsBean
import giftcallback.SendGiftCallback

/**
 * Turns the answer of one gift send into the callback's success or failure (the server's error code,
 * or null when no answer came).
 */
class ObserverWrapper(
    private val callback: SendGiftCallback,
    private val userId: Int,
    private val bean: GiftsBean
) : ResponseObserver<AccountData>() {
    override fun onSuccess(response: BaseResponse<AccountData>?) {
        if (response?.isSuccess == true) {
            callback.onSuccess()
        } else {
            Log.d("GiftSender", "gift ${bean.id} to $userId: ${response?.errorCode} ${response?.errorMsg}")
            callback.onFailure(response?.errorCode)
        }
    }

    override fun onFailure(e: Throwable?) {
        Log.d("GiftSender", "gift ${bean.id} to $userId: ${e?.message}")
        callback.onFailure(null)
    }
}
