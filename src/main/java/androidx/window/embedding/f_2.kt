/*
 * Dispatches a deferred call chosen by an integer tag: each instance carries two untyped objects
 * and a tag fixed at construction, and run() casts the objects to the types that branch expects
 * before handing them on. Most branches forward the pair to one static helper. The call-start
 * branch does its own work through the shared CommonCallManager: it sends the call-start request,
 * clears the preparing flag and schedules timed chat messages.
 */
package androidx.window.embedding

import android.widget.RelativeLayout
import callback.ConversationCallback
import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o_2
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.controllers.b_2
import com.inmobi.ads.controllers.e
import com.inmobi.media.cb_2
import delay.DelayedMessageSender
import app.im.Conversation
import app.im.Message2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.prefs.UserSession
import request.RequestParams

/**
 * Runs one of several deferred calls, selected by [n], with the two captured objects [t] and [u].
 */
class f_2(
    @JvmField val t: Any?,
    @JvmField val u: Any?,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        // Any tag outside 0 to 8 falls to the last branch, which passes u on without a cast.
        when (n) {
            0 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                t as ExtensionEmbeddingBackend.SplitListenerWrapper?,
                u as List<SplitInfo>?
            )
            1 -> g_2.a_2.d(t as g_2.a_2?, u as Exception?)
            2 -> n_2.a_2.h(t as n_2.a_2?, u as o_2?)
            3 -> CallActivity.handleReceiveChannelMsg(t as CallActivity?, u as Message2?)
            // Unlike the other branches, these casts are non-nullable, so a null t or u throws
            // before any work is done.
            4 ->{
                val callingHolder = t as CallActivity.CallingHolder
                val callActivity = u as CallActivity
                // Playback is skipped when the holder has no binding or no video player.
                callingHolder.binding?.videoPlayer?.startAfterPrepared()
                val callManager = CommonCallManager.instance()
                val model = callManager.model()
                val channelInfoData = callManager.callInfo
                val channelName = channelInfoData?.channel
                val remoteUserId = callManager.remoteId()
                val params = RequestParams()
                params.put("channel_name", channelName)
                params.put("remote_id", remoteUserId?.toInt())
                // The channel name and remote id read from the manager go into the call-start
                // request, and the result is handled by the model's own observer.
                model.execute(model.api().callStart(params.build()), model.observer)
                // Preparing is cleared right after the request is issued, without waiting for its
                // response.
                callManager.setPreparing(false)
                val remoteUserInfo = callManager.findAnchor(callManager.remoteId())
               // When the remote user, its call config or its message list is absent, no messages
               // are scheduled.
               remoteUserInfo?.call_config?.channel_news?.let {
                   // each message is delayed by its own delay plus the delays of all earlier messages
                   for ((index, news) in it.withIndex()){
                       // The delays of all earlier items are added as a running total. Delays
                       // 2, 3, 4 fire at 2, 5 and 9 seconds after this runs.
                       val lastDelay = it.take(index).sumOf { prev -> prev.delay }
                       val text = news.text

                       // The message is built now, once per item, so its content is fixed before
                       // the timer starts.
                       val messageWrap = IMCore.instance.getService(MessageService::class.java).generateIMMessage(
                           callManager.remoteId(),
                           UserSession.getInstance().userId,
                           TextMessage().apply { message_content = text })

                       val time = news.delay + lastDelay
                       // The timer emits once after the total delay and hands that emission to
                       // DelayedMessageSender; a total of zero emits almost at once.
                       val disposable = Observable.timer(time.toLong(), TimeUnit.SECONDS)
                           .subscribe(DelayedMessageSender(callManager, messageWrap))
                        // Each subscription is kept in the manager's map under a key built from
                        // the item's index, so a later run with the same index replaces that
                        // entry.
                        callManager.delayDisposables()["delayDisposable$index"] = disposable
                   }
               }
                // The activity's deduction type is set only after all messages are scheduled.
                callActivity.deductionType = 1
            }
            5 -> ConversationServiceImpl.deliverConversations(t as ConversationCallback?, u as List<Conversation>?)
            6 -> AudioRendererEventListener.EventDispatcher.j(
                t as AudioRendererEventListener.EventDispatcher?,
                u as DecoderCounters?
            )
            7 -> b_2.a(t as b_2?, u as RelativeLayout?)
            8 -> e.l(t as e?, u as InMobiAdRequestStatus?)
            else -> cb_2.a(t as cb_2?, u)
        }
    }

}
