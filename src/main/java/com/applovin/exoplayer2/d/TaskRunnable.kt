/*
 * A case number picks one of nine actions, and obj and obj1 are cast to that action's types. Case
 * 2 sends a web payment's JSON result to the pay client and then finishes the payment page. The
 * other cases forward their arguments to a single static helper.
 */
package com.applovin.exoplayer2.d

import usercallback.UserCallback
import com.cb.pay.PayClient
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.rtm.im.service.impl.UserServiceImpl
import com.google.android.exoplayer2.offline.DownloadHelper
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.s7_2
import com.inmobi.media.w6_2
import app.im.IMUser
import app.im.Message2
import paybridge.JsBridgeBase as PayJsInterface
import java.io.IOException

/**
 * Branches cast without checking; mismatched arguments throw ClassCastException from run.
 */
class TaskRunnable(val obj: Any?, val obj1: Any?, val caseId: Int) : Runnable {

  override fun run() {

    when (caseId) {

      0 -> {
        g_2.a_2.f(
          obj as g_2.a_2,
          obj1 as g_2
        )
      }
      1 -> {
        com.applovin.exoplayer2.m.n_2.a_2.a(
          obj as com.applovin.exoplayer2.m.n_2.a_2,
          obj1 as Exception
        )
      }

      2 -> {
        val json = obj as String
        val payInterface = obj1 as PayJsInterface
        // The payment result is delivered before the page is closed, so the result reaches
        // PayClient whether or not an activity is still available.
        PayClient.instance.onWebPayResult(json)
        // When activityRef yields null, nothing is finished.
        val activity: WebviewPayActivity? = payInterface.activityRef.get()
        activity?.apply {
          finish()
        }

      }

      3 -> {
        val act = obj as CallActivity
        val msg = obj1 as Message2
        CallActivity.handleSendMsgSuccess(act, msg)
      }

      4 -> {
        UserServiceImpl.deliverUserFromNet(
          obj as UserCallback,
          obj1 as IMUser?
        )
      }
      5 -> {
        DownloadHelper.c(obj as DownloadHelper, obj1 as IOException)
      }

      6 -> {

        a_2.e.a((obj as w6_2), (obj1 as a_2))

      }

      7 -> {
        com.inmobi.ads.controllers.c_2.z(obj as com.inmobi.ads.controllers.c_2, obj1 as AdMetaInfo)
      }

      else -> {
        // The else branch handles every caseId above 7.
        s7_2.B(obj as s7_2, obj1 as AdMetaInfo)
      }
    }

  }

 }
