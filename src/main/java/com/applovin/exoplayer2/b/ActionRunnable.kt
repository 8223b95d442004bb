/*
 * Holds two untyped arguments and a case number, and when run casts both arguments to the types
 * that case expects and hands them to one static helper. Most cases only forward the call. Case 3
 * is the exception: it builds and posts a high-priority call notification whose tap opens the main
 * screen with the call screen on top. The arguments must match the chosen case, because every
 * branch casts without checking.
 */
package com.applovin.exoplayer2.b

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.shell.peachu.PeauchApp as AppContext
import appinfo.AppInfo
import usercallback.UserCallback
import com.cb.call.CallManager
import loading.LoadingDialog2 as LoadingDialog
import com.cb.peachu.callkit.CallNotificationUtils
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.login.LoginActivity
import com.cb.rtm.im.service.impl.UserServiceImpl
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.AdMetaInfo
import app.im.IMUser

/**
 * caseId selects the branch in run; obj and obj1 must have the types that branch casts to, or run
 * throws ClassCastException. Any caseId outside 0 to 9 falls through to the else branch.
 */
class ActionRunnable(val obj: Any?, val obj1: Any?, val caseId: Int) : Runnable {

  /**
   * Puts the call manager in obj and the string in obj1 with caseId 3, so the string becomes the
   * notification id in branch 3.
   */
  constructor(url: String?, call: CommonCallManager) : this(call, url, 3)

  override fun run() {

    when (caseId) {

      0 -> {
        g_2.a_2.g(obj as g_2.a_2, obj1 as String)
      }
      1 -> {
        com.applovin.exoplayer2.d.g_2.a_2.c(
          obj as com.applovin.exoplayer2.d.g_2.a_2,
          obj1 as com.applovin.exoplayer2.d.g_2
        )
      }
      2 -> {
        LoadingDialog.updateMessage(obj as LoadingDialog, obj1 as String)
      }

      3 -> {
        // May be null; the null, empty and non-digit cases are handled before posting.
        val callId = obj1 as String?
        val call: CallManager = obj as CommonCallManager

        val callNotificationUtils = CallNotificationUtils.instance
        // Chooses the outgoing-call text when this side placed the call, otherwise the
        // incoming-call text.
        val isCalling: Boolean = call.isCaller()
        val ctx = AppContext.instance

        val notificationTxt = if (isCalling) ctx.getString(R.string.calling) else ctx.getString(R.string.receive_call)

        // The notification is built for the "call" channel id.
        val builder = NotificationCompat.Builder(ctx, "call")
        builder.setSmallIcon(AppInfo.getIconRes())
        builder.setContentTitle(AppInfo.getAppName())
        builder.setContentText(notificationTxt)
        val appCtx = AppContext.instance
        // 生成PendingIntent
        val intents = ArrayList<Intent>()

        // getActivities starts these as one stack with the last intent on top, so CallActivity
        // shows first and going back reaches the activity for the "com.cb.homeui.main" action.
        intents.add(Intent("com.cb.homeui.main").apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        intents.add(Intent(appCtx, CallActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })

        // FLAG_IMMUTABLE only exists from API 23, so older devices use FLAG_UPDATE_CURRENT
        // instead. The request code is fixed at 1001, so every call notification reuses the same
        // PendingIntent slot.
        val flag =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // 生成PendingIntent
        val contentPI = PendingIntent.getActivities(
          appCtx,
          1001,
          intents.toTypedArray<Intent>(),
          flag
        )
        builder.setContentIntent(contentPI)
        // Tapping the notification removes it.
        builder.setAutoCancel(true)
        builder.setSound(callNotificationUtils.soundUri)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        val notification = builder.build()
        try {
          // The digit check guards the toInt below, so "42" posts as id 42 and a later post with
          // the same id replaces it. A digit string too large for Int makes toInt throw, and the
          // catch below handles it.
          if (!callId.isNullOrEmpty() && notification != null && TextUtils.isDigitsOnly(callId)) {
            NotificationManagerCompat.from(AppContext.instance).notify(
              callId.toInt(), notification
            )
          } else {
            // Reached for a null, empty or non-numeric id; nothing is posted.
            Log.i(callNotificationUtils.tag, "通知发送失败:$callId")
          }

        } catch (e: Exception) {
          // Failures are only printed and do not leave run.
          e.printStackTrace()
        }
      }

      4 -> {

        val activity = obj as LoginActivity
        val action = obj1 as String
        LoginActivity.onSocialLoginRequested(activity, action)

      }

      5 -> {

        val refreshCallback = obj as UserCallback
        val nuser = obj1 as IMUser?

        UserServiceImpl.deliverUserFromNet(refreshCallback, nuser)

      }
      6 -> {
        AudioRendererEventListener.EventDispatcher.b(
          obj as AudioRendererEventListener.EventDispatcher,
          obj1 as DecoderCounters
        )
      }

      7 -> {
        val firebaseMessaging = obj as FirebaseMessaging
        val tcs = obj1 as TaskCompletionSource<*>
        FirebaseMessaging.e(firebaseMessaging, tcs)

      }

      8 -> {
        com.inmobi.ads.controllers.b_2.a(obj as com.inmobi.ads.controllers.b_2, obj1 as AdMetaInfo)
      }

      9 -> {
        com.inmobi.ads.controllers.e.u(obj as com.inmobi.ads.controllers.e, obj1 as Map<*, *>)
      }

      else -> {
        // Any unmatched caseId lands here, so obj must then be the e controller and obj1 a String.
        com.inmobi.ads.controllers.e.m(obj as com.inmobi.ads.controllers.e, obj1 as String)
      }
    }
  }

}
