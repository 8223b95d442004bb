/*
 * Shows a dialog that offers VIP for watching ads and tracks progress from the "vip" ad view
 * config. initData registers a ConfigObserver on presenter.mViewConfigData and requests the
 * config, and the companion's viewConfigChanged forwards a ViewConfig to updateUI, which sets the
 * bar, the percentage and the enlarged total. The look-ad button calls lookAd directly, and the
 * close button uses a ClickRouterB whose static target is closeClick. lookAd shows placement 0 if
 * ready, and otherwise placement 1. The listener credits each view through
 * presenter.lookAd("vip").
 */
package com.cb.peachu.sign

import app.listeners.ClickRouterB
import android.os.Bundle
import app.config.ConfigObserver
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.peachu.sign.databinding.DialogLookAdGetVipBinding
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetVipDialog : BaseCenterDialog() {
    private var onCloseDialog: (() -> Unit)? = null
    private lateinit var dialogBinding: DialogLookAdGetVipBinding
    /**
     * The presenter is built lazily and belongs to this dialog through ViewModelProvider(this).
     */
    private val presenter: AdPresenter by lazy {
        ViewModelProvider(this).get(
            AdPresenter::class.java
        )
    }

    /**
     * 广告回调处理
     */
    private val listener = object : AdvertListenerAdapter() {
        override fun onAdClose(adInfo: AdInfoData?) {
            // Non-rewarded formats are credited on close, and rewarded videos wait for onReward,
            // so a single view is not credited twice.
            if (adInfo!!.topOnAdFormat != "RewardedVideo") {
                presenter.lookAd("vip")
            }
        }

        override fun onVideoEnd(adInfo: AdInfoData?) {
        }

        override fun onReward(adInfo: AdInfoData?) {
            presenter.lookAd("vip")
        }
    }

    fun setOnCloseDialogListener(onCloseDialog: ((() -> Unit)?)) {
        this.onCloseDialog = onCloseDialog
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // This is the only assignment of the lateinit binding, so initView and updateUI must run
        // after it.
        dialogBinding = DialogLookAdGetVipBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        // The observer is bound to this dialog's lifecycle and is registered before the config is
        // requested.
        presenter.mViewConfigData.observe(this, ConfigObserver(this, 0))
        presenter.getAdViewConfig("vip")
    }

    /**
     * 根据返回的广告观看配置更新UI显示的内容
     */
    private fun updateUI(viewConfig: ViewConfig?) {

        // 设置进度
        dialogBinding.progressBar.progress = viewConfig!!.counts
        dialogBinding.progressBar.max = viewConfig.total_counts
        // 设置进度文本
        val lookAdRate = viewConfig.counts / viewConfig.total_counts.toFloat()
        val lookAdRateText = DecimalFormat("0.##").also {
            it.roundingMode = RoundingMode.FLOOR
        }.format(lookAdRate * 100) + "%"
        dialogBinding.progressTv.text =
            context?.getString(R.string.look_ad_progress_value, lookAdRateText)
        // 高亮显示数值
        val text = context?.getString(
            R.string.look_ad_need_total_value,
            viewConfig.total_counts.toString()
        )
        if (!text.isNullOrEmpty()) {
            val ssb = SpannableString(text)
            // The enlarged range has the length of the total's digits, which assumes the resource
            // text begins with the number; for example, a total of 5 enlarges one character to
            // 44dp.
            ssb.setSpan(
                AbsoluteSizeSpan(44, true),
                0,
                viewConfig.total_counts.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            dialogBinding.totalCountTv.text = ssb
        }

    }

    /**
     * 封装了观看视频的处理逻辑：
     * 1. 取第一个广告位，如果广告已就绪则直接播放
     * 2. 否则取第二个广告位，如果广告已就绪则直接播放
     */
    private fun lookAd() {
        // Without a host activity there is nothing to show the ad in, and the activity!! calls
        // below rely on this check.
        if (activity == null) return
        // The run block yields true only when placement 0 was ready and shown, which ends the
        // method.
        if (AdvertFactory.getOrCreateAdvert().run {
                val placementId = pickPlacementId(0)
                if (isAdReady(placementId)) {
                    showAd(placementId, activity!!, listener)
                    true
                } else {
                    false
                }
            }
        ) {
            return
        }
        // This fallback runs only after placement 0 was not ready; if placement 1 is not ready
        // either, nothing is shown.
        AdvertFactory.getOrCreateAdvert().run {
            val placementId = pickPlacementId(1)
            if (isAdReady(placementId)) {
                showAd(placementId, activity!!, listener)
            }
        }
    }

    override fun initView(view: View?) {
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through
        // closeClick.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.lookAdBtn.setOnClickListener {
            lookAd()
        }
        dialogBinding.closeBtn.setOnClickListener(ClickRouterB(this, 11))
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    companion object {
        @JvmStatic
        fun closeClick(dialog: LookAdGetVipDialog, view: View?) {
            // The listener is notified before the dialog dismisses itself.
            dialog.onCloseDialog?.invoke()
            dialog.dismissDialog()
        }

        /** 更新界面显示 */
        @JvmStatic
        fun viewConfigChanged(dialog: LookAdGetVipDialog, viewConfig: ViewConfig?) = dialog.updateUI(viewConfig)
    }

    override fun setDialogWidthRate(): Float {
        return -1F
    }

}
