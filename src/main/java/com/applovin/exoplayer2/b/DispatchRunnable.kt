/*
 * Same pattern as ActionRunnable: a when on the case number casts two untyped arguments and
 * forwards them to one static helper. Case 1 works differently. It opens a URL in an external app
 * and shows a toast when that fails.
 */
package com.applovin.exoplayer2.b

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.shell.peachu.PeauchApp as AppContext
import callback.ConversationCallback
import usercallback.UserCallback
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.fragment.HotFragment
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.cb.rtm.im.service.impl.UserServiceImpl
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.inmobi.media.n5_2
import com.inmobi.media.p7_2
import com.inmobi.media.q7_2
import com.inmobi.media.ta_2
import com.inmobi.media.x6_2
import com.inmobi.media.z7_2
import com.net.httpworker.entity.AnchorData
import com.ui.view.RecyclerViewAtViewPager2
import app.im.IMUser
import toast.ToastHelper
import java.util.Objects

/**
 * Branches cast without checking, so a mismatched obj or obj1 throws ClassCastException from run.
 */
class DispatchRunnable(val obj: Any?, val obj1: Any?, val caseId: Int) : Runnable {

  override fun run() {

    when (caseId) {

      0 -> {
        g_2.a_2.b(obj as g_2.a_2, obj1 as com.applovin.exoplayer2.c.e)
      }
      1 -> {
        // Here obj is the URL and obj1 the activity, the reverse of the target-first order most
        // branches use.
        val url = obj as String?
        val webviewPayActivity = obj1 as WebviewPayActivity
        try {
          // If no installed app handles the view intent, startActivity throws, and the catch below
          // reports it with a long toast.
          Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            webviewPayActivity.startActivity(this)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          Objects.requireNonNull(ToastHelper.getInstance())
          try {
            // The toast uses the application context and is passed to ToastHelper.prepare before
            // show; errors from either are only printed.
            val toast = Toast.makeText(AppContext.instance, "No related app found", Toast.LENGTH_LONG)
            ToastHelper.prepare(toast)
            toast.show()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        }
      }

      2 -> {

        val act = obj as CallActivity
        val anchorInfo = obj1 as AnchorData

        CallActivity.handleUpdateUserInfo(act, anchorInfo)

      }

      3 -> {

        val act = obj as HotFragment
        val rv = obj1 as RecyclerViewAtViewPager2

        HotFragment.reportPagerShowData(act, rv)

      }

      4 -> {
        // The unchecked cast does not check element types, so a non-String element only fails
        // where loadConversations reads it.
        @Suppress("UNCHECKED_CAST")
        ConversationServiceImpl.loadConversations(obj as Array<String>?, obj1 as ConversationCallback)
      }

      5 -> {
        // The list may be null and is passed on as is.
        ConversationServiceImpl.deliverConversations(obj as ConversationCallback, obj1 as List<*>?)
      }

      6 -> {
        UserServiceImpl.deliverUserFromNet(obj as UserCallback, obj1 as IMUser?)
      }

      7 -> {
        DrmSessionEventListener.EventDispatcher.b(
          obj as DrmSessionEventListener.EventDispatcher,
          obj1 as DrmSessionEventListener
        )
      }

      8 -> {
        NetworkTypeObserver.a(obj as NetworkTypeObserver, obj1 as NetworkTypeObserver.Listener)
      }

      9 -> {
        VideoRendererEventListener.EventDispatcher.c(
          obj as VideoRendererEventListener.EventDispatcher,
          obj1 as Exception
        )
      }

      10 -> {
        val imageDownload = obj as ImageDownload
        val tcs = obj1 as TaskCompletionSource<*>
        ImageDownload.a(imageDownload, tcs)

      }

      11 -> {
        com.inmobi.ads.controllers.e.r(obj as com.inmobi.ads.controllers.e, obj1 as ta_2)
      }

      12 -> {
        n5_2.b(obj as n5_2, obj1 as String)
      }

      13 -> {
        // obj goes to the helper uncast as its first argument, and obj1 must be the x6_2.
        x6_2.a(obj, obj1 as x6_2)
      }

      else -> {
        // The else branch takes every caseId above 13.
        z7_2.a(obj as p7_2, obj1 as q7_2)
      }
    }

  }

}
