/*
 * Robolectric tests that drive the video call screen end to end against the backend replacement
 * from AppTestBase. Each test signs in account 10001 with camera and microphone granted. It then
 * reaches a CallActivity in one of two ways: by tapping the call button on a host's profile, or by
 * opening the main screen with a call push. started() takes each screen from the application's
 * queue of started intents and builds it as Android would, so every step needs the step before it
 * to have started its screen. With idleUntil, tests run the main looper until the screen reacts.
 * They then check both the views and the backend's live records: call status, balance, gifts,
 * likes and the host's inbox.
 */
package com.peachu.lite

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cb.peachu.baseres.AppAlertDialog
import app.im.Message2
import backend.CallEndpoints
import backend.GiftEndpoints
import backend.HomeEndpoints
import backend.ImEndpoints
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import callback.MessageListCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.VideoFinishActivity
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.rtm.im.IMCore
import com.cb.rtc.RtcManager
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.MessageService
import com.cb.router.provider.CallingServiceProvider
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One test class per JVM run still gets a fresh backend seed and process for each test through
 * AppTestBase's before and after hooks.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest : AppTestBase() {

    /**
     * Permissions are granted on the shadow application before the session is stored, so the call
     * flow's permission checks already pass when the call screen starts.
     */
    private fun signIn(id: Long) {
        // the user has let the app use the camera and microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.BLUETOOTH_CONNECT)
        signInAs(id)
    }

    /** The next screen the app started of this class (skipping others), as Android would build it. */
    private fun <T : android.app.Activity> started(cls: Class<T>): T {
        // Intents are taken off the shared queue, so any intent of another class read here is
        // dropped and no later started() call can see it.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Declared outside the condition so that a match found in one poll is kept across later
        // polls.
        var intent: Intent? = null
        // The inner loop drains every intent started so far on each poll; if no match ever
        // arrives, intent stays null and the intent!! below fails.
        idleUntil {
            while (intent == null) {
                // An empty queue ends the drain, the condition answers false, and idleUntil runs
                // the looper again before the next poll.
                val next = app.nextStartedActivity ?: break
                // Matching uses the component's class name, so implicit intents with no component
                // are skipped like any other non-matching screen.
                if (next.component?.className == cls.name) intent = next
            }
            intent != null
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent!!).setup().get()
    }

    /** The user calls the host from her profile: the call screen opens ringing, without the answer button. */
    private fun callFromProfile(host: Int = 20001): CallActivity {
        // The built main screen is not kept. Later checks, such as the broadcast strip in the
        // first test, rely on it having run.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The route is given the anchorId extra, and the profile intent it starts lands in the
        // queue that started() reads.
        ARouter.getInstance().build("/home/anchor/activity").withInt("anchorId", host).navigation()
        val profile = started(AnchorHomeActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the button's double-tap guard
        // The tap starts the call, and the call screen's intent is then awaited like the
        // profile's.
        profile.findViewById<View>(com.cb.peachu.home.R.id.ivVideoCall)!!.performClick()
        return started(CallActivity::class.java)
    }

    /** Host 20001 calls: the push opens the main screen, which fetches the call; the ringing screen opens. */
    private fun pushFromHost(): Pair<CallEndpoints.Call, CallActivity> {
        // The server first records a call from host 20001 to user 10001. The push below carries
        // that call's channel and token, so the app fetches a call the server knows.
        val call = CallEndpoints.of(server).hostCalls(20001, 10001)
        // In seconds, not milliseconds. For example, now = 1000 gives expire 1030, a 30-second
        // window.
        val now = System.currentTimeMillis() / 1000
        // The push JSON puts the call's channel under ago_id and its token under rtm, and names
        // 20001 as the remote side.
        val push = "{\"type\":1,\"call\":{\"ago_id\":\"${call.channel}\",\"rtm\":\"${call.token}\",\"remote_id\":\"20001\",\"time\":$now,\"expire\":${now + 30}}}"
        // The payload rides in the "data" extra of the main screen's intent, which is how the test
        // hands it to the app.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("data", push)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The server's own Call object is returned, so tests can poll its status as the app
        // changes it.
        return call to started(CallActivity::class.java)
    }

    /**
     * The call counts as connected once the timer shows text. The text must start "00:00:0",
     * meaning under ten seconds in. The remote video container must then hold exactly one view.
     */
    private fun inCall(screen: CallActivity) {
        idleUntil { screen.findViewById<TextView>(R.id.call_time_tv)?.text?.isNotEmpty() == true }
        assertTrue(screen.findViewById<TextView>(R.id.call_time_tv)!!.text.startsWith("00:00:0"))
        idleUntil { screen.findViewById<android.view.ViewGroup>(R.id.fl_remote_view)!!.childCount > 0 }
        assertEquals(1, screen.findViewById<android.view.ViewGroup>(R.id.fl_remote_view)!!.childCount)
    }

    /** Taps the row showing [text] in the dialog [tag] once it lists it; the dialog's view. */
    private fun tapRow(screen: CallActivity, tag: String, text: String): View {
        // Polls until the tagged fragment exists, has a view, and that view contains the text,
        // since rows load after the dialog opens.
        idleUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view?.let { viewWithText(it, text) } != null }
        // The click goes to the text view's parent, which is taken to be the clickable row.
        val dialog = screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        (viewWithText(dialog, text)!!.parent as View).performClick()
        return dialog
    }

    /** What host 20001's app would receive: the messages of the given type sent to her. */
    private fun hostGot(type: Int) = ImEndpoints.of(server).inbox(20001).filter { it.get("message_type").asInt == type }

    /**
     * Reads every text in the call's chat list, checking rows rather than adapter data.
     */
    private fun chatTexts(screen: CallActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.chat_recycler_view)!!
        // Measuring with zero specs is unspecified size. The fixed layout then makes the
        // RecyclerView create child views for its items, which it may not have done since the data
        // changed.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).flatMap { i -> texts(list.getChildAt(i)) }
    }

    /**
     * Depth-first, including empty texts, so a row yields all of its text views in layout order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits for the app's alert fragment and taps its confirm button; if several alerts are shown,
     * the first in the fragment list is used.
     */
    private fun confirm(screen: CallActivity) {
        idleUntil { screen.supportFragmentManager.fragments.any { it is AppAlertDialog } }
        val alert = screen.supportFragmentManager.fragments.first { it is AppAlertDialog } as AppAlertDialog
        alert.requireView().findViewById<View>(com.peachu.lite.R.id.tv_alert_confirm)!!.performClick()
    }

    /**
     * Reads the app's local message store, not the backend: up to 20 messages of the conversation
     * between 10001 and 20001.
     */
    private fun callRecords(): List<CallRecordMessage> {
        // Holds the callback's answer, which may come later on the looper.
        var list: List<Message2>? = null
        IMCore.getService(MessageService::class.java).queryMessageList(20, "10001", "20001", object : MessageListCallback {
            override fun onMessageList(messages: List<Message2>?) {
                // A null answer becomes an empty list, so the wait below still ends.
                list = messages ?: emptyList()
            }
        })
        idleUntil { list != null }
        // Only messages whose outgoing content is a call record are kept.
        return list!!.mapNotNull { it.outgoing as? CallRecordMessage }
    }

    /**
     * The host answers on the server side without any test action, so ringing ends once the call
     * is answered.
     */
    @Test
    fun aCallFromAProfileRingsOnTheCallScreenUntilTheHostAnswers() {
        signIn(10001)
        val screen = callFromProfile()
        // A call the user places shows no answer button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_pick_up)!!.visibility)
        val name = screen.findViewById<TextView>(R.id.tv_remote_name)!!
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Aria", name.text.toString())
        inCall(screen)
        // single() also proves only one call was created.
        assertEquals("answered", CallEndpoints.of(server).calls().single().status)
        // the latest broadcast (the main screen's) runs on the call's strip
        val strip = screen.findViewById<TextView>(R.id.broadcast_view)!!
        idleUntil { strip.text.startsWith("Tom sent a Teddy") }
        assertTrue(strip.visibility == View.VISIBLE && strip.text.startsWith("Tom sent a Teddy"))
        // The report button opens the report sheet for the host.
        screen.findViewById<View>(R.id.iv_call_report)!!.performClick()
        // The report sheet is checked only by its fragment tag appearing.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("PreReportDialog") != null }
    }

    /**
     * The incoming call path: push, then main screen, then ringing screen with an answer button.
     */
    @Test
    fun aHostsCallArrivesByPushAndIsAnswered() {
        signIn(10001)
        val (call, screen) = pushFromHost()
        val notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        idleUntil { notices.allNotifications.isNotEmpty() } // the ringing call's notification, under the call's id
        // The notification's id is the call id cut to Int.
        assertEquals("Incoming video call", shadowOf(notices.getNotification(call.id.toInt())).contentText)
        val pickUp = screen.findViewById<View>(R.id.ll_pick_up)!!
        assertEquals(View.VISIBLE, pickUp.visibility)
        pickUp.performClick()
        // The Call object is the server's live record, so its status is polled directly.
        idleUntil { call.status == "answered" }
        inCall(screen)
    }

    @Test
    fun aDeclinedCallIsRefusedAfterTheConfirmAndRecorded() {
        signIn(10001)
        val (call, screen) = pushFromHost()
        screen.findViewById<View>(R.id.ll_decline)!!.performClick()
        // The decline tap only opens the confirm alert. Nothing is sent to the server until it is
        // confirmed.
        assertEquals("calling", call.status)
        confirm(screen)
        idleUntil { screen.isFinishing }
        assertEquals("refused", call.status)
        // The call leaves one local call record, reading "Refused".
        assertEquals(listOf("Refused"), callRecords().map { it.message_content })
    }

    /**
     * A caller hanging up while it rings is recorded as "cancelled", not "refused", and leaves no
     * block on a new call.
     */
    @Test
    fun aCallerWhoDeclinesWhileItRingsCanCallAgainAtOnce() {
        signIn(10001)
        val calls = CallEndpoints.of(server)
        // The call starts through the calling service with source "anchor_home", not through a
        // profile screen.
        CallingServiceProvider.call("anchor_home", "20001")
        // The server's record is awaited before the host goes offline, so it is changed after the
        // app has placed the call.
        idleUntil { calls.calls().isNotEmpty() }
        server.state().anchor(20001).online = 0 // Aria goes offline before she answers: it rings on
        val screen = started(CallActivity::class.java)
        screen.findViewById<View>(R.id.ll_decline)!!.performClick()
        confirm(screen)
        idleUntil { screen.isFinishing }
        assertEquals("cancelled", calls.calls().single().status)
        CallingServiceProvider.call("anchor_home", "20002")
        // The second call must reach the server at once, as the second record.
        idleUntil { calls.calls().size == 2 }
        // Its anchorId shows it went to host 20002.
        assertEquals(20002L, calls.calls()[1].anchorId)
    }

    /**
     * With a zero balance, answering fails on the server. A VIP is then offered the ad-for-coins
     * dialog instead of ending the call.
     */
    @Test
    fun aPickUpRefusedForCoinsOffersAVipTheCoinAdsAndTheCallRingsOn() {
        signIn(10001)
        server.state().account(10001).apply { vip = true; diamonds = 0 } // the server answers 8501
        val (call, screen) = pushFromHost()
        screen.findViewById<View>(R.id.ll_pick_up)!!.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("LookAdGetCoinDialog") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("LookAdGetCoinDialog") != null)
        assertEquals("calling", call.status)
        // The screen stays open and enabled, so the user can still answer.
        assertTrue(!screen.isFinishing && screen.isEnable)
    }

    @Test
    fun theHostsBadNetworkInTheCallIsToldToTheUser() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        // Writes the quality the fake engine reports for uid 20001.
        RtcManager.getInstance().rtcEngine!!.networkQuality[20001] = io.agora.rtc.Constants.QUALITY_BAD
        idleUntil { ShadowToast.getTextOfLatestToast() == "Her network is poor" }
        assertEquals("Her network is poor", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hangingUpOpensTheSettlementAndRecordsTheCall() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        // Closing asks for a confirm first, as declining does.
        screen.findViewById<View>(R.id.iv_call_close)!!.performClick()
        confirm(screen)
        // The settlement screen must be started by the app once the hang-up is confirmed.
        val settlement = started(VideoFinishActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals("ended", CallEndpoints.of(server).calls().single().status)
        // An answered call is recorded locally as "Video call", unlike a refused one.
        assertEquals(listOf("Video call"), callRecords().map { it.message_content })
        // The call manager no longer reports a call, while the settlement screen stays open.
        assertTrue(!CommonCallManager.instance.isCalling() && !settlement.isFinishing)
    }

    @Test
    fun theMicButtonMutesAndUnmutesTheUser() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        val mike = screen.findViewById<View>(R.id.fl_mike)!!
        // The button's activated state follows the microphone being on: off after the first tap,
        // on again after the second.
        mike.performClick()
        assertTrue(RtcManager.getInstance().rtcEngine!!.localAudioMuted && !mike.isActivated)
        mike.performClick()
        assertTrue(!RtcManager.getInstance().rtcEngine!!.localAudioMuted && mike.isActivated)
    }

    @Test
    fun aBalanceRunningLowInTheCallOpensTheCoinStore() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        server.state().account(10001).diamonds = 10 // less than the host's minute
        idleUntil { screen.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        // The store dialog opens while the call stays active; a low balance alone does not end it.
        assertTrue(CommonCallManager.instance.isCallActive())
    }

    @Test
    fun aMessageWithAnEmojiGoesToTheHostAndIntoTheCallsChat() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        // The text ends in a UTF-16 surrogate pair, one character outside the Basic Multilingual
        // Plane. It must reach the host and the chat unchanged.
        screen.findViewById<EditText>(R.id.et_message_input)!!.setText("Hi \uD83D\uDE00")
        screen.findViewById<View>(R.id.iv_message_send)!!.performClick()
        idleUntil { hostGot(TextMessage.TYPE).isNotEmpty() }
        // Exactly one text message reaches the host's inbox.
        assertEquals("Hi \uD83D\uDE00", hostGot(TextMessage.TYPE).single().get("message_content").asString)
        assertTrue(chatTexts(screen).any { it.contains("Hi \uD83D\uDE00") })
    }

    @Test
    fun aLikeInTheCallLikesTheHostAndTellsHer() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        val like = screen.findViewById<View>(R.id.like_img)!!
        like.performClick()
        idleUntil { hostGot(LikeMessage.TYPE).isNotEmpty() }
        assertTrue(HomeEndpoints.of(server).likes(10001, 20001))
        // INVISIBLE keeps the like button's space while the sent-like layout shows in its place.
        assertEquals(View.INVISIBLE, like.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.send_like_layout)!!.visibility)
    }

    @Test
    fun aGiftSentInTheCallPlaysOnTheScreenAndIsPaidFromTheBalance() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        val before = server.state().account(10001).diamonds // the call's first minute paid
        screen.findViewById<View>(R.id.iv_video_gift)!!.performClick()
        // Opens the gift drawer and taps the Kiss row; the drawer's view is kept to find its send
        // button.
        val drawer = tapRow(screen, "GiftDialog", "Kiss")
        drawer.findViewById<View>(com.cb.peachu.giftkit.R.id.tv_send_gift)!!.performClick()
        val strip = screen.findViewById<android.view.ViewGroup>(R.id.gift_layout)!!
        idleUntil { strip.childCount > 0 }
        val got = GiftEndpoints.of(server).receivedBy(20001).single()
        // The single gift host 20001 received must have id 2, amount 1 and 30 coins.
        assertEquals("2 x1 30", "${got.giftId} x${got.amount} ${got.coins}")
        // The user's balance drops by those same 30 coins.
        assertEquals(before - 30, server.state().account(10001).diamonds)
        idleUntil { hostGot(GiftSendMessage.TYPE).isNotEmpty() }
        assertEquals(1, hostGot(GiftSendMessage.TYPE).size)
    }

    @Test
    fun aProgramBoughtInTheCallShowsItsBannerAndMessage() {
        signIn(10001)
        val screen = callFromProfile()
        inCall(screen)
        val before = server.state().account(10001).diamonds // the call's first minute paid
        screen.findViewById<View>(R.id.iv_video_program)!!.performClick()
        tapRow(screen, "ProgramDialog", "Sing a song")
        idleUntil { screen.findViewById<View>(R.id.csl_program_layout)!!.visibility == View.VISIBLE }
        assertEquals("Sing a song", screen.findViewById<TextView>(R.id.tv_program_name)!!.text.toString())
        // The program is charged 40 coins against the balance read before opening the program
        // dialog.
        assertEquals(before - 40, server.state().account(10001).diamonds)
        idleUntil { hostGot(ProgramMessage.TYPE).isNotEmpty() }
        // The host's single program message names the bought program.
        assertEquals("Sing a song", hostGot(ProgramMessage.TYPE).single().get("program_name")?.asString)
    }

    @Test
    fun aHostsRecordedVideoPlaysInPlaceOfTheChannelAndTheCallEndsWithIt() {
        signIn(10001)
        val screen = callFromProfile(20005) // Elif answers with her recorded video
        idleUntil { screen.findViewById<StandardGSYVideoPlayer>(R.id.video_player)?.currentState == 2 } // prepared
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // its surface shows 500 ms later
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.surface_container)!!.visibility)
        val player = screen.findViewById<StandardGSYVideoPlayer>(R.id.video_player)!!
        assertEquals("recorded-20005.mp4", player.url)
        // Zero remote views shows the recording replaces the live channel.
        assertEquals(0, screen.findViewById<android.view.ViewGroup>(R.id.fl_remote_view)!!.childCount)
        // her scripted messages arrive on their delays (1 s, then 2 s after that one)
        idleUntil { chatTexts(screen).count { it == "Hi, nice to see you!" || it == "Do you like my room?" } == 2 }
        // Keeping only texts that end in "!" or "?" leaves the two scripted lines, and their order
        // is checked.
        assertEquals(listOf("Hi, nice to see you!", "Do you like my room?"), chatTexts(screen).filter { it.endsWith("!") || it.endsWith("?") })
        // Finishing playback is what ends the call. The settlement screen follows, and the server
        // marks the call "ended".
        player.playToEnd()
        val settlement = started(VideoFinishActivity::class.java)
        assertTrue(screen.isFinishing && !settlement.isFinishing)
        assertEquals("ended", CallEndpoints.of(server).calls().single().status)
    }

    @Test
    fun aRecordedCallOfAUserWhoIsNotVipBlursAndOffersVipAfterItsBlurredSeconds() {
        signIn(10001) // not VIP: Elif's recording blurs after 2 s (call.json blurred_second)
        // The player is unmuted first, so isMuted being true afterwards proves the app muted it.
        player.VideoPlayerManager.instance().setMuted(false)
        val screen = callFromProfile(20005)
        // The VIP offer appears once the blurred seconds have passed.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("VipChargeDialog") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("VipChargeDialog") != null)
        assertTrue(player.VideoPlayerManager.instance().isMuted)
    }
}
