/*
 * Shows a dialog that offers coins for watching ads and shows progress from the "coins" ad view
 * config. initData observes presenter.mViewConfigData and then requests the config, and each
 * emitted ViewConfig goes to updateUI, which fills the progress bar, the percentage text and the
 * enlarged total. initView gives the look-ad button an ActionClickListener and the close button a
 * ClickRouter, and the companion exposes lookAdClick and closeClick as static entry points that
 * take the dialog. lookAd tries ad placement 0 and then placement 1. The shared listener credits a
 * view by calling presenter.lookAd("coins").
 */
package com.cb.peachu.sign

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickRouter
import android.os.Bundle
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
import com.cb.peachu.sign.databinding.DialogLookAdGetCoinBinding
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetCoinDialog : BaseCenterDialog() {
    private var onCloseDialog: (() -> Unit)? = null
    private lateinit var dialogBinding: DialogLookAdGetCoinBinding
    /**
     * The presenter is created on first use and scoped to this dialog through
     * ViewModelProvider(this).
     */
    private val presenter: AdPresenter by lazy {
        ViewModelProvider(this).get(
            AdPresenter::class.java
        )
    }

    private val listener = object : AdvertListenerAdapter() {
        override fun onAdClose(adInfo: AdInfoData?) {
            // Rewarded videos are credited in onReward, and other formats are credited when they
            // close, so each format calls presenter.lookAd once.
            if (adInfo!!.topOnAdFormat != "RewardedVideo") {
                presenter.lookAd("coins")
            }
        }

        override fun onVideoEnd(adInfo: AdInfoData?) {
        }

        override fun onReward(adInfo: AdInfoData?) {
            presenter.lookAd("coins")
        }
    }

    fun setOnCloseDialogListener(onCloseDialog: ((() -> Unit)?)) {
        this.onCloseDialog = onCloseDialog
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The binding is assigned only here, so updateUI and initView depend on getRootView having
        // run first.
        dialogBinding = DialogLookAdGetCoinBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        // The observer is tied to this dialog's lifecycle and calls updateUI with each new config.
        presenter.mViewConfigData.observe(this) {
            updateUI(it)
        }
        presenter.getAdViewConfig("coins")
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
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so a rate of
        // 50.0 prints as "50".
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
            // The span covers as many leading characters as the total has digits, so the number
            // must start the string resource; for example, a total of 12 enlarges the first two
            // characters to 44dp.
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
        // Returns early when there is no host activity, because the activity!! calls below need
        // one.
        if (activity == null) return
        // The run block returns true only when placement 0 was ready and its ad was shown.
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
        // Placement 1 is tried only when placement 0 was not ready; if neither is ready, the click
        // does nothing.
        AdvertFactory.getOrCreateAdvert().run {
            val placementId = pickPlacementId(1)
            if (isAdReady(placementId)) {
                showAd(placementId, activity!!, listener)
            }
        }
    }

    override fun initView(view: View?) {
        // Back and outside taps are both disabled, so the close button is the only way out.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.lookAdBtn.setOnClickListener(ActionClickListener(this, 8))
        dialogBinding.closeBtn.setOnClickListener(ClickRouter(this, 13))
    }

    companion object {
        @JvmStatic
        fun lookAdClick(dialog: LookAdGetCoinDialog, v: View?) = dialog.lookAd()

        @JvmStatic
        fun closeClick(dialog: LookAdGetCoinDialog, v: View?) {
            // The close callback runs before the dialog is dismissed.
            dialog.onCloseDialog?.invoke()
            dialog.dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun setDialogWidthRate(): Float {
        return -1F
    }


}
