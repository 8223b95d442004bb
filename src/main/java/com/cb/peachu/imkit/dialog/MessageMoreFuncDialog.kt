/*
 * Shows a bottom sheet of chat options with a do-not-disturb switch. When set up, it fetches the
 * current disturb status from the server, shows it on imageSwitch and caches it under
 * "disturb_status" in CommonDataStore. A tap on ivTopSwitch reads that cached flag. If it is off,
 * a DoNotDisturbDialog must be confirmed before setDisturbStatus runs; if it is on,
 * setDisturbStatus runs at once. setDisturbStatus updates the switch, logs analytics, shows a
 * toast, caches the new value and closes the sheet after 500 ms. The static onMoreOptionClick
 * forwards a clicked view to the registered OptionClickListener and then dismisses the sheet.
 */
package com.cb.peachu.imkit.dialog

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterD
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.databinding.DialogMessageMoreFuncBinding
import com.cb.report.EventReporter
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseResponse
import com.library.common.user.CommonDataStore
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.model.CommonModel
import app.rx.ResponseObserver
import toast.ToastHelper
import request.RequestParams

/**
 * 聊天页面更多功能弹窗
 */
class MessageMoreFuncDialog : BaseBottomDialog() {

    /**
     * Assigned in getRootView. Any read before that throws UninitializedPropertyAccessException,
     * and both server callbacks depend on it.
     */
    private lateinit var dialogBinding: DialogMessageMoreFuncBinding
    /**
     * Created on first use with this dialog's lifecycle. Both requests pass commonModel.lifecycle
     * along with their observer.
     */
    private val commonModel: CommonModel by lazy {
        CommonModel(
            lifecycle
        )
    }
    /**
     * May be null, in which case onMoreOptionClick only dismisses the sheet.
     */
    private var listener: OptionClickListener? = null

    fun setOptionClickListener(listener: OptionClickListener?) {
        this.listener = listener
    }

    override fun initData() {
        commonModel.request(
            commonModel.apiService().getDisturbStatus(RequestParams().build()),
            commonModel.lifecycle,
            object : ResponseObserver<DisturbEntity>() {
                // If the response is null, not successful, or has null data, the switch and the
                // cached flag are left unchanged.
                override fun onSuccess(response: BaseResponse<DisturbEntity>?) {
                    response?.let {
                        if (it.isSuccess) {
                            val disturbEntity = it.data
                            disturbEntity?.let { info ->
                                dialogBinding.imageSwitch.isSelected = info.is_switch
                                // Caching the flag lets the ivTopSwitch handler choose its branch
                                // without a new request.
                                CommonDataStore.getInstance()
                                    .storage.putBoolean("disturb_status", info.is_switch)
                            }
                        }
                    }
                }

                // On failure nothing changes and no message is shown, so the cached flag keeps its
                // previous value.
                override fun onFailure(e: Throwable?) {

                }
            }
        )

    }

    fun onCloseClick(view: View?) = dismissDialog()

    override fun initView(view: View?) {
        dialogBinding.deleteHistoryBtn.setOnClickListener(ClickRouterD(this, 7))
        dialogBinding.cancelBtn.setOnClickListener(ClickHandler(this, 4))
        dialogBinding.ivTopSwitch.setOnClickListener {
            // The default is false, so if no status was ever cached the tap counts as enabling and
            // the confirmation dialog appears first.
            val isDisturbStatus = CommonDataStore.getInstance().storage.getBoolean("disturb_status", false)
            if (!isDisturbStatus) {
                showDoNotDisturbDialog()
            } else {
                setDisturbStatus()
            }
        }
    }

    /**
     * Sends the set request with no extra parameters and takes the resulting state from is_switch
     * in the response rather than from the local flag. Every UI update, analytics event, toast,
     * cache write and dismissal happens only on a successful response with non-null data.
     */
    private fun setDisturbStatus() {
        commonModel.request(
            commonModel.apiService().setDisturbStatus(RequestParams().build()),
            commonModel.lifecycle,
            object : ResponseObserver<DisturbEntity>() {
                override fun onSuccess(response: BaseResponse<DisturbEntity>?) {
                    response?.let {
                        if (it.isSuccess) {
                            val disturbEntity = it.data
                            disturbEntity?.let { info ->
                                if (info.is_switch) {
                                    dialogBinding.imageSwitch.isSelected = true
                                    // A true result logs "click_do_ont_disturb" to all three
                                    // reporters. A false result logs "click_disturb" in the else
                                    // branch.
                                    EventReporter.thinkingAnalytics?.track("click_do_ont_disturb", null)
                                    EventReporter.firebaseAnalytics?.logEvent("click_do_ont_disturb", null)
                                    EventReporter.appEventsLogger?.logEvent("click_do_ont_disturb", null)
                                    // The response can arrive after the fragment is detached, and
                                    // getString needs an attached context, so the toast is skipped
                                    // in that case.
                                    if(isAdded){
                                        ToastHelper.getInstance().show(getString(R.string.str_disturb_enable))
                                    }
                                } else {
                                    EventReporter.thinkingAnalytics?.track("click_disturb", null)
                                    EventReporter.firebaseAnalytics?.logEvent("click_disturb", null)
                                    EventReporter.appEventsLogger?.logEvent("click_disturb", null)
                                    dialogBinding.imageSwitch.isSelected = false
                                    if(isAdded){
                                        ToastHelper.getInstance().show(getString(R.string.str_disturb_disable))
                                    }
                                }
                                // Posting on imageSwitch keeps the new switch state visible for
                                // 500 ms before the sheet closes.
                                dialogBinding.imageSwitch.postDelayed({
                                    dismissDialog()
                                }, 500)
                                // Storing the server's value keeps the next ivTopSwitch tap in
                                // step. For example, true here makes the next tap call
                                // setDisturbStatus directly, with no confirmation.
                                CommonDataStore.getInstance()
                                    .storage.putBoolean("disturb_status", info.is_switch)
                            }
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {

                }
            }
        )
    }

    /**
     * 显示 勿扰弹窗
     */
    private fun showDoNotDisturbDialog() {
        // On this enabling path, setDisturbStatus and the "open_do_ont_disturb" events run only
        // through the confirm callback.
        val dialog = DoNotDisturbDialog()
        dialog.confirm = {
            EventReporter.thinkingAnalytics?.track("open_do_ont_disturb", null)
            EventReporter.firebaseAnalytics?.logEvent("open_do_ont_disturb", null)
            EventReporter.appEventsLogger?.logEvent("open_do_ont_disturb", null)
            setDisturbStatus()
        }
        dialog.showDialog(context, null)
    }

    override fun parseBundle(bundle: Bundle?) {}
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without a parent, and the result is stored before initView reads the binding.
        dialogBinding = DialogMessageMoreFuncBinding.inflate(inflater)
        return dialogBinding.root
    }

    interface OptionClickListener {
        fun onOptionClick(optionView: View)
    }

    companion object {
        @JvmStatic
        fun onMoreOptionClick(dialog: MessageMoreFuncDialog, view: View?) {
            // view must be non-null, because the !! throws a NullPointerException before the sheet
            // is dismissed.
            dialog.listener?.onOptionClick(view!!)
            dialog.dismissDialog()
        }
    }
}
