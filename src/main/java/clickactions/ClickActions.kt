package clickactions

import android.view.View
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.router.provider.UGCServiceProvider

// Index 2 of app/listeners/ClickRouterB and index 1 of ClickRouterC: those dispatchers stay out of
// the build until their other screens' branches compile.

/** Reports the host of the call. */
class ReportClickListener(val holder: CallActivity.CallingHolder, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.hideKeyboard()
        UGCServiceProvider.showPreReportDia(v.context, 3, CommonCallManager.instance.getPeerUid().toString())
    }
}

/** A tap on the message box opens the keyboard. */
class MessageBoxClickListener(val holder: CallActivity.CallingHolder, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showKeyboard()
    }
}
