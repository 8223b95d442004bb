/*
 * Shows the result of a payment as success or failure. showResultDialog stores the result and
 * order number in a Bundle under the keys parseBundle reads back. getRootView inflates the
 * binding, initView sets up the buttons, and initData calls resetUI to fill in the image, texts,
 * buttons and margins. On failure, confirm opens an order detail page and then dismisses the
 * dialog. Otherwise, confirm and close both dismiss the dialog and also finish the host
 * PaymentActivity.
 */
package com.cb.peachu.storeui

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterC
import app.listeners.ClickRouterD
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.prefs.UserSession
import display.ColorUtils
import m3.WebRouter as Navigation
import com.cb.peachu.storeui.databinding.DialogPayStatusBinding
import com.cb.peachu.storeui.pay.PaymentActivity
import com.facebook.appevents.k_2
import com.library.common.base.BaseCenterDialog

/**
 * serve BaseChargeDialog
 * 充值回调
 */
class PayResultDialog : BaseCenterDialog() {

    companion object {
        /**
         * Static entry that closes the dialog, finishing PaymentActivity when that is the host.
         */
        @JvmStatic
        fun onCloseClick(dialog: PayResultDialog, view: View?) {
            dialog.closeUI()
        }

        @JvmStatic
        fun onConfirmClick(dialog: PayResultDialog, view: View?) {
            // Only PAY_FAIL opens the detail page. Any other value, even one that is not
            // PAY_SUCCESS, goes through closeUI.
            if (dialog.payResult == PAY_FAIL) {
                // 支付失败时打开订单详情页
                Navigation.openUrl(
                    "${k_2.A}/v1/payment/order/detail?app_id=${k_2.x}&app_key=${k_2.y}&token=${UserSession.getInstance().userToken}&order_no=${dialog.prepareOrder}",
                    false
                )
                // Dismisses only and leaves any host PaymentActivity open.
                dialog.dismissDialog()
            } else {
                dialog.closeUI()
            }
        }

        const val PAY_FAIL = 0
        const val PAY_SUCCESS = 1
    }

    /**
     * Stays PAY_FAIL when the bundle is null or has no payResult.
     */
    private var payResult: Int = PAY_FAIL// 0：失败 1：成功
    private var prepareOrder: String = ""

    private var dataBinding: DialogPayStatusBinding? = null

    private fun closeUI() {
        // Finishes the host only when the context is a PaymentActivity. Otherwise it only
        // dismisses.
        if (context is PaymentActivity) {
            (context as PaymentActivity).finish()
        }
        dismissDialog()
    }

    /**
     * 通过传入的参数 重置UI
     */
    private fun resetUI(whether: Int) {
        // Saved here so the confirm handler acts on the state that is shown.
        payResult = whether
        // Any value other than 1 falls through to the failure layout.
        if (payResult == PAY_SUCCESS) {
            dataBinding?.payResultImg?.setImageResource(R.drawable.icon_pay_success)
            dataBinding?.titleTv?.text = context?.getString(R.string.successfully)
            dataBinding?.payResultTv?.text = context?.getString(R.string.pay_success_dialog_tip)
            dataBinding?.btnBack?.visibility = View.GONE
            dataBinding?.btnConfirm?.text = context?.getString(R.string.confirm)
            // The cast requires btnLayout to have LinearLayout.LayoutParams. The success layout
            // uses 30dp side margins and the failure layout uses 13dp.
            val param = dataBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams
            param.setMarginStart(ColorUtils.dp2px(context, 30f))
            param.setMarginEnd(ColorUtils.dp2px(context, 30f))
        } else {
            dataBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_fail)
            dataBinding?.titleTv?.text = context?.getString(R.string.no_payment)
            dataBinding?.payResultTv?.text = context?.getString(R.string.pay_fail_dialog_tip)
            // On failure the back button is shown and confirm reads as see detail.
            dataBinding?.btnBack?.visibility = View.VISIBLE
            dataBinding?.btnConfirm?.text = context?.getString(R.string.see_detail)
            val param = dataBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams
            param.setMarginStart(ColorUtils.dp2px(context, 13f))
            param.setMarginEnd(ColorUtils.dp2px(context, 13f))
        }
    }


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the fragment's own layoutInflater and does not use the container.
        dataBinding = DialogPayStatusBinding.inflate(layoutInflater)
        return dataBinding?.root
    }

    override fun initView(root: View?) {
        dataBinding?.btnBack?.setOnClickListener(ClickRouterC(this, 10))
        dataBinding?.btnConfirm?.setOnClickListener(ClickRouterD(this, 12))
        dataBinding?.dismissBtn?.setOnClickListener(ClickHandler(this, 10))
    }

    /**
     * Dismisses without finishing the host activity, unlike closeUI.
     */
    fun onDismissClick(view: View?) {
            dismissDialog()
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle keeps the default PAY_FAIL and the empty order number.
        if (bundle != null) {
            payResult = bundle.getInt("payResult", PAY_FAIL)
            // A missing prepareOrder becomes an empty string.
            prepareOrder = bundle.getString("prepareOrder") ?: ""
        }
    }

    fun showResultDialog(context: Context?, result: Int, prepareOrder: String?) {
        val bundle = Bundle()
        bundle.putInt("payResult", result)
        // A null prepareOrder is stored as null, and parseBundle turns it into an empty string.
        bundle.putString("prepareOrder", prepareOrder)
        showDialog(context, bundle)
    }

    override fun initData() {
        // Builds the UI from the payResult that parseBundle read.
        resetUI(payResult)
    }

}
