/*
 * Shows a single-offer popup for the product in ChargeProductHolder, with a pulsing view and a buy
 * button. initData copies the product's price, name, bonus text and discount into the layout and
 * starts a product detail request. initView wires the close and buy buttons and starts the endless
 * pulse animation, which stops when its view detaches. Buying reports pop_recharge_continue and
 * starts recharge with the source from parseBundle. The dialog dismisses itself when goRecharge
 * returns true or when payFinish reports success.
 */
package com.cb.peachu.storeui.coin

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterD
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogChargeWillingnessCoinBinding
import com.cb.report.EventReporter
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import app.rx.lifecycle.ActivityLifecycleTransformer
import kotlin.math.max
import tracking.EventTracker
import request.RequestParams
import y3.ChargeProductHolder
import y3.ProductDetailObserver

class CoinWillingnessDialog : BaseChargeDialog() {

    /**
     * Empty when the bundle has no source.
     */
    private var mSource: String = ""

    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun reportCallLocation() {
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }


    override fun initData() {
        // The holder is read again in onBuyClicked and trackPayEvent, so each reads whatever
        // product is held at that moment.
        val product = ChargeProductHolder.product
        if (product != null) {
            // Unit and price are joined with no separator, so "$" and "4.99" become "$4.99" before
            // being put into only_price.
            dialogBinding?.priceTv?.text = context?.getString(
                R.string.only_price,
                product.display_unit + "" + product.display_price
            )
        }
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // A null product counts as an empty discount, so the label is hidden.
        if (product?.discount.isNullOrEmpty()) {
            dialogBinding?.discountTv?.setVisibility(View.INVISIBLE)
        } else {
            dialogBinding?.discountTv?.setVisibility(View.VISIBLE)
            dialogBinding?.discountTv?.setText(product?.discount)
        }

        // The response goes to ProductDetailObserver; this dialog does not read it.
        val observer = ProductDetailObserver(null)
        ProductRepo.productService.detail(RequestParams().build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(observer)
    }

    /**
     * The continue event is reported even when the holder is empty, but charging only happens when
     * a product is present.
     */
    fun onBuyClicked(view: View?) {
            trackPayEvent("pop_recharge_continue")
            val product = ChargeProductHolder.product
            if (product != null) {
                goChargeProduct(product)
            }
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener(ClickRouterD(this, 14))
        // Assigning flags replaces every paint flag with the underline flag alone, so
        // anti-aliasing has to be switched on again afterwards.
        dialogBinding?.closeBtn?.paint?.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        dialogBinding?.buyBtn?.setOnClickListener(ClickHandler(this, 11))

        // Scale runs from 0.8 to 1.0 and back without end, and alpha falls as the fraction rises,
        // with a floor of 0.2. At fraction 0.5 the scale is 0.9 and alpha is 0.5; at fraction 0.9
        // alpha is 0.2, not 0.1.
        val animator =
            ValueAnimator.ofFloat(0.8f, 1.0f)
        animator.addUpdateListener {
            val values = it.animatedValue as Float
            val alpha = max(1 - it.animatedFraction, 0.2f)

            dialogBinding?.animView?.scaleX = values
            dialogBinding?.animView?.scaleY = values
            dialogBinding?.animView?.alpha = alpha
        }
        //持续时间500ms
        animator.duration = 500
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        //开始动画
        animator.start()
        // Without this, the infinite animator would keep running and touching dialogBinding after
        // the view leaves the window.
        dialogBinding?.animView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
    }

    /**
     * The dialog closes only when goRecharge returns true; otherwise it stays open, and
     * payFinish(true) can still close it.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        EventTracker.trackSource(mSource)
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    /**
     * Writes the same shared payEventValue with its own pop_type; the item fields are left
     * unchanged when the holder is empty.
     */
    private fun trackPayEvent(eventName: String) {
        val product = ChargeProductHolder.product
        val eventTracker = payEventValue
        eventTracker.pop_type = "will_coin_sku_popup"
        if (product != null) {
            eventTracker.item_name = product.name
            eventTracker.item_money_amount = product.goo_price
        }
        EventReporter.report(eventName, eventTracker.toMap())
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)

        trackPayEvent("pop_recharge")
        ProductRepo.loadProducts()
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClicked(dialog: CoinWillingnessDialog, view: View?) {
            dialog.trackPayEvent("pop_recharge_close")
            dialog.listener?.closeDialog()
            dialog.dismissDialog()
        }
    }
}
