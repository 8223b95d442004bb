/*
 * A single Runnable class stands for many posted tasks. The integer `switch` picks one static or
 * instance call, made on `target` cast to the type that case expects. The cast happens only when
 * run() executes, so a target of the wrong type fails at run time, not at construction. Cases 0 to
 * 16 each have their own branch. Any other value, negative ones included, takes the fallback and
 * treats the target as a ValueAnimator.
 */
package com.applovin.exoplayer2.a

import android.animation.ValueAnimator
import usercallback.UserCallback
import com.applovin.exoplayer2.ui.f_2
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.programkit.ProgramGuideDialog
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.service.impl.UserServiceImpl
import com.cb.store.ProductPayHelper
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.a0_2
import com.inmobi.media.j1_2
import com.inmobi.media.k6_2
import com.inmobi.media.p6_2
import com.inmobi.media.s7_2
import com.inmobi.media.yb_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ui.view.rollingtextview.RollingTextView
import app.chat.view.ConversationListView
import paybridge.JsBridgeBase as ActivityHolder
import java.lang.ref.WeakReference

class SwitchRunnable(val target: Any, val switch: Int): Runnable {
    override fun run() {
        when(switch){
            0->a_2.b0(target as a_2)
            1->f_2.u(target as f_2)
            // The activity is held weakly. If it has already been collected, get() returns null
            // and nothing is finished. A null holder throws.
            2->(target as ActivityHolder?)!!.activityRef.get()?.finish()
            3->(target as HotFragment?)!!.showDayBoxDialog(true)
            4->ProgramGuideDialog.onPostedRun(target as ProgramGuideDialog)
            5->{
                @Suppress("UNCHECKED_CAST") var conversations = target as List<app.im.Conversation>
                // The listener collection's monitor is held for the whole loop. Each entry is a
                // weak reference, and cleared references are skipped through `?.`. A null entry,
                // or a null collection, throws because of `!!`.
                synchronized(MessageObserver.getConversationListeners(), ) {
                    for (listener in
                    MessageObserver.getConversationListeners()!!
                    ) {
                        val weak = listener as WeakReference<*>?
                        val holder: ConversationListView? = weak!!.get() as ConversationListView?
                        holder?.onConversationDelete(conversations)
                    }
                }
            }
            6->{
                // Unlike cases 8 to 16, a null target throws here instead of being passed on.
                var callback = target as UserCallback?
                UserServiceImpl.notifyCallback(callback!!)
            }
            7->{
                var helper = target as ProductPayHelper?
                ProductPayHelper.onPostedRun(helper!!)
            }
            8->{
                // From here to case 16, the possibly null target goes straight to a static helper
                // with no null check.
                var source = target as SsMediaSource?
                SsMediaSource.a(source)
            }
            9->{
                var audio = target as InMobiAudio?
                InMobiAudio.a(audio)
            }
            10->{
                var controller = target as com.inmobi.ads.controllers.a_2?
                com.inmobi.ads.controllers.`a_2$f`.b(controller)
            }
            11->{
                var controller = target as () -> Any?
                a0_2.a(controller)
            }
            12->{
                var manager = target as j1_2?
                j1_2.c(manager)
            }
            13->{
                var manager = target as k6_2?
                k6_2.a(manager)
            }
            14->{
                var manager = target as yb_2?
                p6_2.a(manager)
            }
            15->{
                var manager = target as s7_2?
                s7_2.y(manager)
            }
            16->{
                var ciListener = target as InMobiUnifiedIdInterface?
                InMobiUnifiedIdService.b(ciListener)
            }
            else->{
                // The fallback for every unlisted switch value.
                var rolling = target as ValueAnimator?
                RollingTextView.a(rolling)
            }
        }
    }
}
