package calltask

import android.content.Intent
import base.AppContext
import com.cb.peachu.callkit.ui.CallActivity
import com.library.common.handler.ThreadPool

/**
 * Opens the call screen for the call the manager holds, from the pool thread through the main thread.
 * The screen reads the call's state from CommonCallManager when it starts.
 */
object JumpCallTask : Runnable {
    override fun run() {
        ThreadPool.post(Runnable {
            val context = AppContext.context ?: return@Runnable
            context.startActivity(Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        })
    }
}
