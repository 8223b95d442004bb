package com.cb.peachu.storeui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.peachu.storeui.adapter.BannerItemAdapter
import com.cb.report.EventReporter
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.Banner
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue

/**
 * A popup offering one product (first charge, VIP offers): its name, price, bonus and discount;
 * buy charges it for the source the dialog was opened from, close tells the listener.
 */
abstract class OfferDialog : BaseChargeDialog() {
    protected var mSource: String = ""
    protected var product: Product? = null
    /** The dialog's root, kept by initView: initData runs before Fragment.getView() is set. */
    private var root: View? = null

    /** The offer's kind in the pay events (pop_type). */
    abstract val popType: String

    /** The pages of the offer's banner (the VIP privileges in the VIP offers); none hides it. */
    protected open val bannerPages: List<VipBannerDataBean>? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_store_offer, container, false)

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product") ?: product
    }

    override fun initView(view: View?) {
        root = view
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        bannerPages?.let { pages ->
            view?.findViewById<Banner<VipBannerDataBean, BannerItemAdapter>>(R.id.offer_banner)?.apply {
                addBannerLifecycleObserver(this@OfferDialog).setAdapter(BannerItemAdapter(pages, requireContext()))
                visibility = View.VISIBLE
            }
        }
        view?.findViewById<View>(R.id.btn_offer_close)?.setOnClickListener { close() }
        view?.findViewById<View>(R.id.btn_offer_buy)?.setOnClickListener(buyClick)
    }

    /** The buy button's listener: the VIP willingness offer's goes through ClickHandler. */
    protected open val buyClick: View.OnClickListener get() = View.OnClickListener { buy() }

    fun close() {
        trackPayEvent("pop_recharge_close")
        listener?.closeDialog()
        dismissDialog()
    }

    /** The buy button, as ClickHandler calls it. */
    fun onClick(view: View?) = buy()

    fun buy() {
        val p = product ?: return
        trackPayEvent("pop_recharge_continue")
        listener?.goCharge(p)
        if (goRecharge(mSource, p)) dismissDialog()
    }

    override fun initData() {
        val p = product
        val root = this.root ?: return
        root.findViewById<TextView>(R.id.tv_offer_name)?.text = p?.name
        root.findViewById<TextView>(R.id.tv_offer_price)?.text = "${p?.display_unit.orEmpty()}${p?.display_price.orEmpty()}"
        root.findViewById<TextView>(R.id.tv_offer_bonus)?.text = p?.bonus_describe
        root.findViewById<TextView>(R.id.tv_offer_discount)?.apply {
            text = p?.discount
            visibility = if (p?.discount.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    fun showPopupWindow(context: Context, source: String?, product: Product? = null) {
        if (product != null) this.product = product
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", this.product)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

    private fun trackPayEvent(eventName: String) {
        val event = payEventValue
        event.pop_type = popType
        product?.let {
            event.item_name = it.name
            event.item_money_amount = it.goo_price
        }
        EventReporter.report(eventName, event.toMap())
    }

    override fun reportCallLocation() {
    }

    override fun payFinish(successful: Boolean) {
        if (successful) dismissDialog()
    }
}
