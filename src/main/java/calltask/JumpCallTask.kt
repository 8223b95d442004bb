package calltask

import android.content.Intent
import android.util.Log
import base.AppContext
import com.library.common.handler.ThreadPool

/**
 * Opens the call screen for the call the manager holds, from the pool thread through the main thread.
 * The screen reads the call's state from CommonCallManager when it starts. Until CallActivity is in
 * the build the screen is looked up by name and skipped when the build has none.
 */
object JumpCallTask : Runnable {
    override fun run() {
        ThreadPool.post(Runnable {
            val context = AppContext.context ?: return@Runnable
            val intent = Intent().setClassName(context, "com.cb.peachu.callkit.ui.CallActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) == null) {
                Log.i("JumpCallTask", "no call screen in this build")
                return@Runnable
            }
            context.startActivity(intent)
        })
    }
}
