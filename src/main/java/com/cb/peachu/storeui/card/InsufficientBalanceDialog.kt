/*
 * Tells the user their balance is too low and offers two ways out: topping up through
 * PaymentNavigator, or watching an ad for more cards when the isShowAd bundle flag is true.
 * Tapping the ad option asks CardsPresenter whether an ad may be shown, and the presenter's
 * isShowAd LiveData then drives either showAd or dismissal. showAd plays an interstitial from
 * AdvertFactory when one is ready. When the ad ends or closes, it opens CardRewardsDialog and
 * dismisses this dialog. Each step reports events through EventReporter, and the pay-related
 * events are tagged by trackPayEvent.
 */
package com.cb.peachu.storeui.card

import app.listeners.ClickRouterB
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdvertFactory
import com.cb.peachu.storeui.databinding.DialogInsufficientBalanceBinding
import com.cb.report.EventReporter
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.hide
import com.library.common.ext.show
import com.net.httpworker.entity.payEventValue
import advert.AdInfoData
import advert.AdvertListenerAdapter
import app.callbacks.PurchaseDialogListener as ChargeDialogListener
import navigation.PaymentNavigator

class InsufficientBalanceDialog: BaseCenterDialog() {

    private var dialogBinding: DialogInsufficientBalanceBinding?= null

    /**
     * Read from the bundle. It is null when no bundle is given, and then initView leaves the
     * visibility of llGetMoreCards as the layout sets it.
     */
    private var isShowAd:Boolean?=null
    var listener:ChargeDialogListener ?=null
    /**
     * Created in initView from a ViewModelProvider owned by this dialog.
     */
    private var presenter: CardsPresenter?=null

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    override fun initData() {
        // Observes with the activity as lifecycle owner. The observer attaches only if presenter
        // is already set, which initView does. A true value plays an ad and a false value closes
        // the dialog.
        presenter?.isShowAd?.observe(requireActivity()) { t ->
            if (t) {
                showAd()
            } else {
                dismissDialog()
            }
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        isShowAd = bundle?.getBoolean("isShowAd")
    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    override fun getRootView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogInsufficientBalanceBinding.inflate(layoutInflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(rootView: View?) {
        // Neither the back press nor an outside touch closes the dialog, so the user has to use
        // one of its buttons.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        presenter = ViewModelProvider(this)[CardsPresenter::class.java]
        isShowAd?.let {
            if (it) dialogBinding?.llGetMoreCards?.show() else dialogBinding?.llGetMoreCards?.hide()
        }
        trackPayEvent("pop_recharge")
        dialogBinding?.apply {
            ivClose.setOnClickListener(ClickRouterB(this@InsufficientBalanceDialog, 12))
            llTopUp.setOnClickListener {
                PaymentNavigator.instance().openRecharge(requireContext())
                trackPayEvent("pop_fuzzy_msg_topup")
            }

            llGetMoreCards.setOnClickListener {
                // The answer comes back through presenter.isShowAd, which initData observes.
                presenter?.getAdShow("get_more_cards")
                EventReporter.thinkingAnalytics?.track("get_more_cards", null)
                EventReporter.firebaseAnalytics?.logEvent("get_more_cards", null)
                EventReporter.appEventsLogger?.logEvent("get_more_cards", null)
            }
        }
    }

    private fun showAd() {
        // The ad_call event records the placement id and whether it is ready. It sends an empty
        // string when no placement id is returned.
        val placeId = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val ready = AdvertFactory.getOrCreateAdvert().isAdReady(placeId)
        EventReporter.report("ad_call", LinkedHashMap<String, Any>().apply {
            put("placement_id", placeId ?: "")
            put("adFormat", "Interstitial")
            put("placement", "get_more_cards")
            put("ad_if_ready", ready)
        })
        val act = activity
        // With no ready ad or no attached activity there is nothing to show, so the dialog just
        // closes.
        if (ready&&act!=null){
            AdvertFactory.getOrCreateAdvert().showAd(placeId, act, object : AdvertListenerAdapter() {
                override fun onAdShow(adInfo: AdInfoData?) {
                    EventReporter.report("ad_show", LinkedHashMap<String, Any>().apply {
                        put("placement_id", adInfo!!.networkPlacementId ?: "")
                        put("adFormat", adInfo.topOnAdFormat ?: "")
                        put("placement", "get_more_cards")
                    })
                }
                override fun onVideoEnd(adInfo: AdInfoData?) {
                    EventReporter.report("ad_complete", LinkedHashMap<String, Any>().apply {
                        put("placement_id", adInfo!!.networkPlacementId ?: "")
                        put("adFormat", adInfo.topOnAdFormat ?: "")
                        put("placement", "get_more_cards")
                    })
                    // Both the video ending and the ad closing lead to showRewardCard.
                    showRewardCard()
                }
                override fun onAdClose(adInfo: AdInfoData?) {
                    EventReporter.report("ad_revenue", LinkedHashMap<String, Any>().apply {
                        put("countryCode", adInfo!!.country ?: "")
                        put("revenue", adInfo.publisherRevenue)
                        put("currency", adInfo.currency ?: "")
                        put("networkName", adInfo.networkFirmId ?: "")
                        put("adUnitild", adInfo.showId ?: "")
                        put("adFormat", adInfo.topOnAdFormat ?: "")
                        put("placement", "get_more_cards")
                    })
                    showRewardCard()
                }
            })
        }else{
            dismissDialog()
        }
    }

    private fun showRewardCard(){
        // requireContext throws when the fragment is not attached, so the reward dialog is shown
        // only while attached. This dialog is dismissed either way.
        if (isAdded){
            val rewardCardsDialog = CardRewardsDialog()
            rewardCardsDialog.showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    private fun trackPayEvent(eventName: String){
        // Sets the popup type and code on the payEventValue object before converting it into the
        // event's map.
        val payEventValue = payEventValue
        payEventValue.pop_type = "card_popup"
        payEventValue.pop_code= "8202"
        EventReporter.report(eventName, payEventValue.toMap())
    }

    companion object {
        /**
         * Static close handler. It notifies the listener, reports the decline event, then
         * dismisses the dialog.
         */
        @JvmStatic
        fun onCloseClicked(dialog: InsufficientBalanceDialog, view: View?) {
            dialog.listener?.closeDialog()
            dialog.trackPayEvent("pop_fuzzy_msg_no")
            dialog.dismissDialog()
        }
    }
}
