/*
 * Routed service at "/sign/service" that shows the sign-in related UI: a day box shown in a given
 * container, a treasure box dialog, and dialogs for watching ads to get coins or VIP. It keeps one
 * DayBoxDialog and one TreasureBoxDialog across calls. showDayBoxDialog creates the day box on
 * first use and reuses it until dismissDayBoxDialog stops its countdown and clears it. The
 * treasure box gets new arguments and a new refresh callback on every call, and it is shown later
 * through a delayed task on the main looper. The coin and VIP ad dialogs are built fresh each
 * time, and init and showSignDialog do nothing.
 */
package com.cb.peachu.sign.serviceImpl

import app.tasks.ShowTreasureBoxTask
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.sign.LookAdGetVipDialog
import com.cb.peachu.sign.TreasureBoxDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

@Route(path = "/sign/service")
class SignServiceImpl : ISignService {

    /**
     * Null until the first showDayBoxDialog, and null again after dismissDayBoxDialog.
     */
    @JvmField
    var dayBoxDialog: DayBoxDialog? = null

    /**
     * Created on the first showTreasureBoxDialog and never cleared here, so later calls reuse the
     * same instance.
     */
    @JvmField
    var treasureBoxDialog: TreasureBoxDialog? = null

    override fun init(context: Context?) {

    }

    override fun showSignDialog(context: Context, isVisible: Boolean) {

    }

    override fun showDayBoxDialog(
        dayBoxContainer: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        try {
            if (dayBoxDialog == null) {
                // The listener is attached only when the box is created, so the callback from that
                // first call stays in use until dismissDayBoxDialog. A null container passes a
                // null context.
                dayBoxDialog = DayBoxDialog(dayBoxContainer?.context).apply {
                    boxListener = (object : DayBoxDialog.BoxListener {
                        override fun onDataReady() {
                            // Both ready and error ask the caller to refresh the day box config.
                            callback?.onRefreshDayBoxConfig()
                        }

                        override fun onError() {
                            callback?.onRefreshDayBoxConfig()
                        }

                        override fun onClose() {
                        }

                    })
                }
            }
            // Runs on every call, whether the box is new or reused.
            dayBoxDialog?.showBox(openBox, leftSeconds, totalSeconds, turntableConfig)
        } catch (e: Exception) {
            // Any exception from creating or showing the box is printed and swallowed.
            e.printStackTrace()
        }
    }

    override fun showTreasureBoxDialog(
        context: Context?,
        show: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        if (treasureBoxDialog == null) {
            treasureBoxDialog = TreasureBoxDialog()
        }
        // Null seconds are stored as -1. The turntableConfig key is left out when the list is
        // null, and otherwise it is copied into an ArrayList for putStringArrayList.
        val bundle = Bundle().apply {
            putBoolean("openBox", openBox)
            putLong("leftSeconds", leftSeconds ?: -1L)
            putLong("totalSeconds", totalSeconds ?: -1L)
            turntableConfig?.let {
                putStringArrayList("turntableConfig", ArrayList(it))
            }
        }
        treasureBoxDialog?.arguments = bundle
        // Replaced on each call, so only the latest caller's callback fires.
        treasureBoxDialog?.onRefreshDayBox = {
            callback?.onRefreshDayBoxConfig()
        }
        // If the dialog is already added, only its arguments and callback are updated and no show
        // task is posted.
        if (treasureBoxDialog?.isAdded == false) {
            try {
                // The task runs 300 ms later on the main thread with the show flag, this service,
                // the context and the same bundle.
                Handler(Looper.getMainLooper()).postDelayed(
                    ShowTreasureBoxTask(show, this, context, bundle),
                    300
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun dismissDayBoxDialog() {
        dayBoxDialog?.apply {
            // The countdown is disposed before the views are removed.
            this.countdownDisposable?.dispose()
            removeAllViews()
        }
        // Clearing the field makes the next showDayBoxDialog build a new box with the new
        // callback.
        dayBoxDialog = null
    }

    override fun showViewAdCoinDialog(context: Context?, listener: ILookAdDialogCallback?) {
        // A new dialog is made on each call, and closing it is forwarded to the caller's listener.
        val dialog = LookAdGetCoinDialog()
        dialog.setOnCloseDialogListener {
            listener?.onCloseDialog()
        }
        dialog.showDialog(context, null)
    }

    override fun showViewAdVipDialog(context: Context?, listener: ILookAdDialogCallback?) {
        val dialog = LookAdGetVipDialog()
        dialog.setOnCloseDialogListener {
            listener?.onCloseDialog()
        }
        dialog.showDialog(context, null)
    }


}
