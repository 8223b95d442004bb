/*
 * Runs one posted task on target, chosen by the method code, casting target to the type that task
 * needs. Code 0 shows an ad for an activity, 1 hides a view while resetting its alpha, and 2
 * through 8 call static helpers with the cast target. Any other code treats target as the
 * application and shows a one-time notice dialog.
 */
package advert

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import callback.DismissCallback
import com.cb.advert.AdvertInitializer
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.inmobi.media.da_2
import com.inmobi.media.qb_2
import com.inmobi.media.s7_2
import com.inmobi.media.za_2
import com.peachu.lite.R
import com.shell.peachu.PeauchApp
import tracker.ActivityStack as ActivityTracker

class DispatchRunnable(
        val target: Any,
        val method: Int
) : Runnable {
    // Runs one of several posted tasks on target, selected by method.
    override fun run() {
        // A target of the wrong type for its code throws ClassCastException.
        when (method) {
            5 -> da_2.e(target as Context)
            2 -> ChattingActivity.scrollListToLast(target as ChattingActivity)
            3 -> ConversationServiceImpl.handleConversationList(target as List<*>)
            7 -> s7_2.A(target as s7_2)
            6 -> qb_2.a(target as qb_2)
            8 -> za_2.a(target as MutableMap<String, String>)
            4 -> com.inmobi.ads.controllers.a_2.c(target as com.inmobi.ads.controllers.a_2)
            0 -> AdvertInitializer.showAdForActivity(target as Activity)
            1 -> {
                val view = target as View
                view.visibility = View.INVISIBLE
                view.alpha = 1.0f
            }
            else -> {
                val app = target as PeauchApp
                // The initialized flag is set only after a dialog is shown, so when no activity is
                // current nothing changes and a later run tries again.
                if (!app.initialized) {
                    val curActivity = ActivityTracker.currentActivity()
                    curActivity?.let {
                        val btnText = curActivity.getString(R.string.confirm)
                        val message = curActivity.getString(R.string.country_disable_tip)
                        val dialog = AppAlertDialog()
                        dialog.setOnButtonClickListener(null)
                        val bundle = Bundle()
                        bundle.putString("message", message)
                        bundle.putString("cancelText", "")
                        bundle.putString("confirmText", btnText)
                        dialog.showDialog(curActivity, bundle)
                        dialog.setDialogDismissListener(DismissCallback(app, 1))
                        // Back and outside touches can't dismiss the dialog, leaving the confirm
                        // button as the way out.
                        dialog.setDialogCancelable(false)
                        dialog.setDialogCanceledOnTouchOutside(false)
                        app.initialized = true
                    }
                }
            }
        }
    }

}
