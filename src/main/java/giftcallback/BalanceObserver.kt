package giftcallback

import app.rx.ResponseObserver
import com.cb.gift.GiftSender
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData

/**
 * Hands the user's coin balance to the sender's client; an error answer leaves the balance shown.
 */
class BalanceObserver(private val sender: GiftSender) : ResponseObserver<AccountData>() {
    override fun onSuccess(response: BaseResponse<AccountData>?) {
        val data = response?.data
        if (response?.isSuccess != true || data == null) return
        sender.client?.onMyBalance(data.diamonds.toString())
    }

    override fun onFailure(e: Throwable?) {
    }
}
