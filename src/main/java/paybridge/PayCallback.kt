package paybridge

/**
 * What a payment channel answers: code is the channel (Pay.payMethod), extra what it returned.
 */
interface PayCallback {
    fun onPaySuccess(code: Int, orderNo: String?, extra: String?)
    fun onPayFail(code: Int, orderNo: String?, extra: String?)
    fun onPayCancel(code: Int, orderNo: String?, extra: String?)
}
