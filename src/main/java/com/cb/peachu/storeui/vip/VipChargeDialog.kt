/*
 * Shows a VIP purchase popup: the VIP privilege pages in a banner and the VIP products, fetched
 * from the server, in a three-column grid. showPopupWindow puts the source in a bundle, shows the
 * dialog and reports pop_recharge. parseBundle keeps the source. initView keeps the root and wires
 * the banner and buttons. initData builds the grid and requests the list. Continue buys the grid
 * adapter's selected product for the kept source, and payFinish closes the popup only on success.
 */
package com.cb.peachu.storeui.vip

import app.listeners.ClickRouterB
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.ResponseObserver
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.BannerItemAdapterPop
import com.cb.peachu.storeui.adapter.NormalVipAdapter
import com.cb.report.EventReporter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.VipBannerDataBean
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import request.RequestParams
import rx.EmptyTransformer
import com.youth.banner.Banner

/**
 * The VIP popup: the VIP privileges in a banner, the VIP products in a grid; continue charges the
 * selected one for the source the popup was opened from.
 */
class VipChargeDialog : BaseChargeDialog() {
    private var mSource: String = ""
    private var adapter: NormalVipAdapter? = null
    /** The dialog's root, kept by initView: initData runs before Fragment.getView() is set. */
    private var root: View? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_charge_vip, container, false)

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun initView(view: View?) {
        root = view
        // Back presses and outside taps leave the popup open, so it closes through the close
        // button or a charge.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        view?.findViewById<Banner<VipBannerDataBean, BannerItemAdapterPop>>(R.id.vip_banner)
            ?.addBannerLifecycleObserver(this)
            ?.setAdapter(BannerItemAdapterPop(VipPrivileges.pages, requireContext()))
        // Close reports pop_recharge_close, tells the listener, then dismisses.
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        view?.findViewById<View>(R.id.btn_continue)?.setOnClickListener(ClickRouterB(this, 13))
    }

    override fun initData() {
        // If initView got no view, no grid is built and no products are requested.
        val recycler = root?.findViewById<RecyclerView>(R.id.vip_recycler) ?: return
        // Three products per row; six products fill two rows.
        recycler.layoutManager = GridLayoutManager(context, 3)
        adapter = NormalVipAdapter(requireContext())
        recycler.adapter = adapter
        ProductRepo.productService.getVipList(RequestParams().build())
            .compose(EmptyTransformer())
            .subscribe(object : ResponseObserver<List<Product>>() {
                override fun onSuccess(response: BaseResponse<List<Product>>?) {
                    // Only a response flagged as successful adds products. A null or unsuccessful
                    // response leaves the grid empty, and so does onFailure.
                    if (response?.isSuccess == true) adapter?.addAll(response.data)
                }

                override fun onFailure(e: Throwable?) {
                }
            })
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        // The pop_recharge event is reported right after showDialog is called.
        trackPayEvent("pop_recharge")
    }

    private fun trackPayEvent(eventName: String) {
        val event = payEventValue
        // Every event from this popup is tagged main_vip_sku_popup; no item fields are set here.
        event.pop_type = "main_vip_sku_popup"
        EventReporter.report(eventName, event.toMap())
    }

    override fun reportCallLocation() {
    }

    override fun payFinish(successful: Boolean) {
        // An unsuccessful payment leaves the popup open, so the user can try again.
        if (successful) dismissDialog()
    }

    companion object {
        /** Continue: the chosen VIP product is bought. */
        @JvmStatic
        fun onChargeClick(dialog: VipChargeDialog, view: View?) {
            // With no product selected, continue does nothing: no event and no charge.
            val product = dialog.adapter?.selectProduct ?: return
            dialog.trackPayEvent("pop_recharge_continue")
            // The listener hears of the product before the charge starts. The dialog closes here
            // only if goRecharge returns true; otherwise it stays open until payFinish reports
            // success.
            dialog.listener?.goCharge(product)
            if (dialog.goRecharge(dialog.mSource, product)) dialog.dismissDialog()
        }
    }
}
