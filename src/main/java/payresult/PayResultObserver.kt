package payresult

import app.rx.ResponseObserver
import com.cb.peachu.storeui.R
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayResult
import event.BusEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper

/**
 * The server's state of an order paid on the web page: tells the user whether the payment was
 * received; a paid order is announced on the event bus (code 9002, product type and order) so the
 * open screens refresh the balance.
 */
class PayResultObserver(private val productType: Int, private val orderId: String?) : ResponseObserver<PayResult?>() {
    override fun onSuccess(response: BaseResponse<PayResult?>?) {
        if (response?.isSuccess == true && response.data?.paid == true) {
            ToastHelper.getInstance().show(R.string.successfully)
            EventBus.getDefault().post(BusEvent(9002, productType, orderId))
        } else {
            ToastHelper.getInstance().show(R.string.no_payment)
        }
    }

    override fun onFailure(e: Throwable?) {
        ToastHelper.getInstance().show(R.string.no_payment)
    }
}
