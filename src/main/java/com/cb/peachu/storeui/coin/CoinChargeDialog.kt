/*
 * Shows a popup that cannot be cancelled by back press or outside taps, with coin products in a
 * two-column grid and the user's balance above it. A DiamondsPresenter created in initView sends
 * results back through the view callbacks: onMyBalance fills the balance text and onDiamondsList
 * fills the adapter, while each other callback shown has an empty body. Tapping a product stores
 * its position, notifies the listener, logs events and starts recharge with the source read in
 * parseBundle. Every pay event writes into the shared payEventValue object, taking its item fields
 * from the adapter's selected product.
 */
package com.cb.peachu.storeui.coin

import app.click.ClickDispatcher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.databinding.DialogChargeCoinBinding
import com.cb.report.EventReporter
import com.cb.store.DiamondsPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.hide
import com.library.common.ext.show
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo
import app.rx.ResponseObserver
import display.ColorUtils
import tracking.EventTracker
import storecontract.DiamondsView as ChargeDialogView

class CoinChargeDialog : BaseChargeDialog(), ChargeDialogView {

    /**
     * Filled by parseBundle from the bundle built in showPopupWindow, empty when no source was
     * given, and passed to trackSource and goRecharge on each product tap.
     */
    private var mSource: String = ""

    private var dialogBinding: DialogChargeCoinBinding? = null

    private var adapter: CoinDialogAdapter? = null

    private var presenter: DiamondsPresenter? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun reportCallLocation() {
        ReportRepo.reportPage("gold_buy", ReportCallback())
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    /**
     * Both outcomes of the page report are ignored, so a failed report does not change the dialog.
     */
    class ReportCallback : ResponseObserver<Any>() {
        override fun onFailure(error: Throwable?) {
        }

        override fun onSuccess(response: BaseResponse<Any>?) {
        }
    }

    /**
     * presenter is assigned in initView, and these requests use null-safe calls, so they are
     * skipped if presenter is still null here. adapter stays null when there is no context, and
     * later list results are then dropped.
     */
    override fun initData() {
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        dialogBinding?.coinRecycler?.layoutManager = layoutManager
        adapter = context?.let { CoinDialogAdapter(it) }
        dialogBinding?.coinRecycler?.adapter = adapter
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun initView(view: View?) {
        // setView registers this dialog so the presenter's results come back through the callbacks
        // below; the balance request starts right away.
        presenter = ViewModelProvider(this).get(DiamondsPresenter::class.java)
        presenter?.setView(this)
        presenter?.getDiamondsNum(requireActivity())
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.ivClose?.setOnClickListener(ClickDispatcher(this, 13))
    }

    override fun onPaymentList(payments: List<Payment?>?) {
    }

    /**
     * The listener is told first, then the continue event is reported with the selection the click
     * just set, then the source is tracked and recharge starts. This dialog is not dismissed here.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        EventTracker.trackSource(mSource)
        goRecharge(mSource, product)
    }

    inner class CoinDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {
        /**
         * selectPos is set when a product is tapped, so selectProduct is the tapped item (the first
         * item before any tap), or null when the list is empty.
         */
        private var selectPos = 0
        /**
         * The product and position are captured at bind time, so the click handler charges the
         * item bound to this row.
         */
        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val llProductBg = holder?.getView<RelativeLayout>(R.id.rl_product_bg)
            val tvProductName = holder?.getView<TextView>(R.id.tv_product_name)
            val tvPrice = holder?.getView<TextView>(R.id.tv_price)
            val tvDesc = holder?.getView<TextView>(R.id.tv_desc)
            val tv_discount = holder?.getView<TextView>(R.id.tv_discount)
            val ll_discount = holder?.getView<LinearLayout>(R.id.ll_discount)
            tvDesc?.setText(product.bonus_describe)
            tvProductName?.setText(product?.name)
            tvPrice?.setText(product?.display_unit + " " + product?.display_price)
            // INVISIBLE keeps the description's layout space when bonus text is null or empty.
            if (tvDesc != null) {
                if (product.bonus_describe.isNullOrEmpty()) {
                    tvDesc.setVisibility(View.INVISIBLE)
                } else {
                    tvDesc.setVisibility(View.VISIBLE)
                }
            }
            // Willing products get the selected background, and the price and name colors are
            // swapped compared with other cards.
            if (product.isWillingProduct) {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_80_00012e))
                tvProductName?.setTextColor(ColorUtils.getColor(mContext, R.color.white))
                llProductBg?.setBackgroundResource(R.drawable.bg_dialog_store_sel)
            } else {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvProductName?.setTextColor(ColorUtils.getColor(mContext, R.color.color_80_00012e))
                llProductBg?.setBackgroundResource(R.drawable.bg_dialog_store)
            }
            // A null or empty discount hides both the label and its container; otherwise both are
            // shown with the discount text.
            if (product.discount.isNullOrEmpty()) {
                tv_discount?.setVisibility(View.INVISIBLE)
                if (ll_discount != null) {
                    ll_discount.hide()
                }
            } else {
                tv_discount?.setVisibility(View.VISIBLE)
                if (ll_discount != null) {
                    ll_discount.show()
                }
                tv_discount?.setText(product.discount)
            }
            // selectPos is set before goChargeProduct, so the tracking event inside it reports
            // this product.
            llProductBg?.setOnClickListener {
                selectPos = position
                goChargeProduct(product)
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_coin_dialog
        }

        /**
         * With 3 products and selectPos 2 this returns the third. If the list later holds only 2,
         * the range check returns null instead of throwing.
         */
        val selectProduct: Product?
            get() {
                return if (mList.isNullOrEmpty()) null
                else if (selectPos >= 0 && selectPos < mList!!.size) mList!![selectPos]
                else null
            }
    }

    /**
     * payEventValue is one shared object. pop_type is overwritten on each call, but when no
     * product is selected (no adapter or an empty list), item_name and item_money_amount keep
     * whatever an earlier call set.
     */
    private fun trackPayEvent(eventName: String) {
        val eventTracker: PayEvent = payEventValue

        eventTracker.pop_type = "main_coin_sku_popup"
        val selectProduct = adapter?.selectProduct
        if (selectProduct != null) {
            eventTracker.item_name = selectProduct.name
            eventTracker.item_money_amount = selectProduct.goo_price
        }
        EventReporter.report(eventName, eventTracker.toMap())
    }

    /**
     * A null or empty result leaves the adapter unchanged.
     */
    override fun onDiamondsList(products: MutableList<Product?>?) {
        if (products != null && products.isNotEmpty()) {
            adapter?.addAll(products)
        }
    }

    override fun onNewUserPackage(product: Product?) {

    }

    override fun onFirstChargePackage(product: Product?) {

    }

    override fun onCoinWillnessProduct(product: Product?) {

    }

    /**
     * The source travels in the bundle that parseBundle reads into mSource. If the adapter holds
     * no products when the open event is reported, that event carries no item fields.
     */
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

    /**
     * Shows the balance from the getDiamondsNum request made in initView as a plain integer.
     */
    override fun onMyBalance(balance: Int) {
        dialogBinding?.tvCoins?.text = balance.toString()
    }

    override fun payFinish(successful: Boolean) {

    }

    companion object {
        @JvmStatic
        fun onCloseClicked(dialog: CoinChargeDialog, view: View?) {
            dialog.trackPayEvent("pop_recharge_close")
            dialog.listener?.closeDialog()
            dialog.dismissDialog()
        }
    }
}
