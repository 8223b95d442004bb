package androidx.appcompat.widget

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import base.AppContext
import com.cb.peachu.callkit.CallNotificationUtils
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity

/**
 * Kind 1: the notification of the call callId on the channel "call" ("calling" for the user's own
 * call, "incoming call" for a host's); a tap opens the main screen with the call screen on top. The
 * same notification is ActionRunnable's case 3, a dispatcher still out of the build.
 */
class a_2(private val callId: String?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        val ctx = AppContext.context ?: return
        val utils = CallNotificationUtils.instance
        val text = ctx.getString(if (CommonCallManager.instance.isCaller()) R.string.calling else R.string.receive_call)
        val intents = arrayOf(
            Intent("com.cb.homeui.main").setPackage(ctx.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            Intent(ctx, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        val contentPI = PendingIntent.getActivities(ctx, 1001, intents, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(ctx, CallNotificationUtils.CHANNEL_ID)
            .setSmallIcon(ctx.applicationInfo.icon)
            .setContentTitle(ctx.applicationInfo.loadLabel(ctx.packageManager))
            .setContentText(text)
            .setContentIntent(contentPI)
            .setAutoCancel(true)
            .setSound(utils.soundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .build()
        if (!callId.isNullOrEmpty() && TextUtils.isDigitsOnly(callId)) {
            try {
                NotificationManagerCompat.from(ctx).notify(callId.toInt(), notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.i(utils.tag, "通知发送失败:$callId")
        }
    }
}
