package app.charge

import viewmodel.ChatCardViewModel
import com.net.httpworker.entity.ProgramList

/**
 * 充值视图接口
 *
 * 定义充值相关的所有回调方法。
 */
interface ChargeView : ChatCardViewModel {

    /** 显示新用户礼物 */
    fun showNewUserGift()

    /** 显示钻石充值弹窗 */
    fun showWillingDiamond()

    /** 显示 VIP 会员充值弹窗 */
    fun showWillingVip()

    /** 显示支付余额不足弹窗 */
    fun showPayInsufficientDialog(paymentMethod: String)

    /** 显示首充会员弹窗 */
    fun showFirstChargeVip()

    /** 显示充值卡券弹窗 */
    fun showCardCharge()

    /** 显示观看金币广告弹窗 */
    fun viewAdCoinDialog()

    /** 显示观看VIP广告弹窗 */
    fun viewAdVipDialog()

    /** 显示广告卡片 */
    fun showAdCard()

    /** 发起下单成功回调 */
    fun onPlaceOrderSuccess(paymentMethod: String, orderNo: ProgramList)

    /** 发起下单失败回调 */
    fun onPlaceOrderFailure(errorMsg: String?)

    /** 获取支付套餐列表回调 */
    fun onProgramList(programList: List<ProgramList>?)

    /** 需要充值金币回调 */
    fun onNeedChargeCoin()

    /** 需要充值VIP回调 */
    fun onNeedChargeVip()

}
