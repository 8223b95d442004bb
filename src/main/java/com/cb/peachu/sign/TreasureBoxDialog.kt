/*
 * Shows a dayBox view inside a cancelable dialog whose state comes from the arguments bundle.
 * parseBundle reads openBox, leftSeconds, totalSeconds and turntableConfig, and initView passes
 * them to showBox and installs a BoxListener. initView needs parseBundle to have received a
 * non-null bundle first, because openBox is read with !!.
 */
package com.cb.peachu.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.sign.databinding.DialogTreasureBoxBinding
import com.library.common.base.BaseCenterDialog
import dialog.BaseDialogCallback

class TreasureBoxDialog : BaseCenterDialog(), BaseDialogCallback {
    private var binding: DialogTreasureBoxBinding? = null
    private var openBox: Boolean? = null
    private var leftSeconds: Long? = null
    private var totalSeconds: Long? = null
    private var turntableConfig: java.util.ArrayList<String>? = null

    /**
     * Set by the host; it is called both when the box data is ready and when it fails, so the host
     * refreshes either way.
     */
    var onRefreshDayBox: (() -> Unit)? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = DialogTreasureBoxBinding.inflate(inflater)
        return binding?.root
    }

    override fun setDialogHeightRate(): Float = -1F

    override fun setDialogWidthRate(): Float = -1F

    override fun initData() {
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        binding?.dayBox?.apply {
            // Inside apply, showBox and boxListener refer to the dayBox view, so the dialog's own
            // fields need the this@TreasureBoxDialog qualifier.
            showBox(openBox!!, this@TreasureBoxDialog.leftSeconds, this@TreasureBoxDialog.totalSeconds, this@TreasureBoxDialog.turntableConfig)
            boxListener = (object : DayBoxDialog.BoxListener {
                override fun onClose() {
                    // The countdown is disposed and the box's children are removed before the
                    // dialog is dismissed, so no tick runs on a closed dialog.
                    countdownDisposable?.dispose()
                    removeAllViews()
                    dismissDialog()
                }

                override fun onDataReady() {
                    onRefreshDayBox?.invoke()
                }

                override fun onError() {
                    onRefreshDayBox?.invoke()
                }
            })
        }

    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            // Missing keys give false for openBox and -1 for both second counts, and
            // turntableConfig stays null if absent.
            openBox = it.getBoolean("openBox", false)
            leftSeconds = it.getLong("leftSeconds", -1L)
            totalSeconds = it.getLong("totalSeconds", -1L)
            turntableConfig = it.getStringArrayList("turntableConfig")
        }
    }

    override fun getTagName(): String = "TreasureBoxDialog"

    override fun unique(): Boolean = false

}
