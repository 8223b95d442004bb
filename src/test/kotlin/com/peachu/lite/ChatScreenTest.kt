/*
 * Drives the chat screen end to end against the test backend, opening it through its
 * "/im/chat/activity" route with a peerId and then building the started intent with Robolectric.
 * Each test signs in first, which also logs into messaging, and the logout after each test leaves
 * the next one a fresh messaging login. Most checks read the chat list through rows, which lays
 * the list out and returns each visible row's content text. Peers and hosts act through the
 * backend: peerSession and tomSays or tomSends push messages, post pulls what a peer received, and
 * server.state() gives the coin balances that paid actions change.
 */
package com.peachu.lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import advert.AdConfig
import backend.ImEndpoints
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.cb.report.EventReporter
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.im.IMAppInitializer
import com.cb.peachu.imkit.R
import com.cb.peachu.giftkit.GiftDialog
import com.ui.view.gridpager.GridViewPager
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.HistoryRecordActivity
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.programkit.ProgramDialog
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.service.MessageService
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.net.httpworker.entity.LifeEvent
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat screen, opened by its route as the app's callers open it, against the backend. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : AppTestBase() {
    /**
     * Looked up on every access rather than cached, so each use gets whatever service IMCore holds
     * at that moment.
     */
    private val users get() = IMCore.getService(UserService::class.java)

    /**
     * Defaults to account 10001, which the tests use as the user with enough coins; 10002 serves
     * as the low-balance user.
     */
    private fun signIn(id: Long = 10001) {
        signInAs(id)
        // Feeds the messaging initializer an ON_CREATE life event by hand, which starts the
        // messaging login that the app would start by itself.
        IMAppInitializer.onLifeEventChanged(IMAppInitializer(), LifeEvent.ON_CREATE)
        // Waits until messaging reports a login, so any message sent or inserted afterwards
        // belongs to the signed-in user.
        idleUntil { users.isLogin() }
    }

    private fun openChat(peer: String): ChattingActivity {
        // Navigates from the application context, so the intent is recorded as the application's
        // next started activity rather than opened on a screen.
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", peer).navigation(RuntimeEnvironment.getApplication())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup() runs the activity through create, start and resume, so its views and presenter
        // exist before the test touches them.
        return Robolectric.buildActivity(ChattingActivity::class.java, started).setup().get()
    }

    private fun rows(list: RecyclerView): List<String> {
        // Robolectric does no layout pass by itself, so without this measure and a fixed 1080×1920
        // layout the list would have no children and rows would return an empty list.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Only laid-out children are read, so a row outside the 1920-pixel height would be left
        // out of the result.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_content).text.toString() }
    }

    @After
    fun logoutOfMessaging() {
        // Logs out and waits for it, so the next test's signIn starts from a logged-out messaging
        // state.
        users.logout()
        idleUntil { !users.isLogin() }
    }

    @Test
    fun aChatShowsItsHistorySendsTextAndShowsWhatArrives() {
        val tom = peerSession(10002)
        signIn()
        tomSays(tom, "m-1", "hi Lily")
        val conversations = IMCore.getService(ConversationService::class.java)
        // Waiting for one unread message ensures Tom's "hi Lily" has reached the local
        // conversation before the chat opens, so the screen shows it from its history.
        idleUntil { conversations.getConversation("10001", "10002")?.unread == 1 }

        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list) == listOf("hi Lily") }
        assertEquals(listOf("hi Lily"), rows(list))
        // Opening the chat clears the unread count, which drops from 1 to 0.
        assertEquals(0, conversations.getConversation("10001", "10002")!!.unread)

        chat.findViewById<EmojiEditText>(R.id.et_message_input).setText("hello Tom")
        chat.findViewById<View>(R.id.iv_send).performClick()
        idleUntil { rows(list).size == 2 }
        assertEquals("hello Tom", rows(list)[1])
        var delivered = JSONArray()
        // Polls the backend for messages delivered to Tom, with the assignment inside the wait so
        // that the last non-empty pull is kept for the checks below.
        idleUntil { delivered = post("im/rtm/pull", JSONObject().put("token", tom)) as JSONArray; delivered.length() > 0 }
        // Each delivered item carries its message as a JSON string in "text", and the typed words
        // sit under "message_content".
        assertEquals("hello Tom", JSONObject(delivered.getJSONObject(0).getString("text")).getString("message_content"))
        // After a successful send the input box is cleared.
        assertEquals("", chat.findViewById<EmojiEditText>(R.id.et_message_input).text.toString())

        tomSays(tom, "m-2", "how are you?")
        idleUntil { rows(list).size == 3 }
        assertEquals("how are you?", rows(list)[2])
    }

    @Test
    fun aHostsChatShowsHerHeader() {
        signIn()
        val chat = openChat("20001")
        val header = chat.findViewById<View>(R.id.center_info_layout)
        idleUntil { header.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, header.visibility)
        // The header shows the intimacy level with host 20001 as a temperature.
        assertEquals("35°C", chat.findViewById<TextView>(R.id.intimate_value_tv).text.toString()) // im.json's intimacy with Aria
    }

    @Test
    fun theEmojiButtonOpensThePickerOverTheKeyboard() {
        // A soft keyboard must be present, because the picker is shown as a popup over it.
        AndroidHost.installKeyboard()
        signIn()
        val chat = openChat("20001")
        chat.findViewById<View>(R.id.rl_message_emoji).performClick()
        // Runs the main looper one second ahead so that the popup's delayed show can happen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing && popup.contentView is EmojiView)
    }

    @Test
    fun anEmptyTextBoxSendsNothing() {
        signIn()
        val chat = openChat("10002")
        chat.findViewById<EmojiEditText>(R.id.et_message_input).setText("")
        chat.findViewById<View>(R.id.iv_send).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Gives the screen up to a second to add a row; the wait ends without one, since an empty
        // text box must not produce a message.
        idleUntil(1000) { rows(list).isNotEmpty() }
        assertTrue(rows(list).isEmpty())
    }

    /** The host's blurred story card s1 (30 coins), as it sits in the user's history. */
    private fun hostsLockedCard(me: String) {
        // is_blur 1 makes the row render as locked, so it shows chat_locked instead of the content
        // until it is paid.
        val card = BlurTextMessage().apply { parseJson("""{"story_id":"s1","content":"My secret: I love dancing","is_blur":1,"icon":1}""") }
        // Inserted locally as a message from host 20001 to the given user, so the card appears in
        // the chat's history without going through the backend.
        IMCore.getService(MessageService::class.java).insertMessage("20001", me, card, false)
    }

    @Test
    fun aLockedCardIsUnlockedForCoins() {
        signIn()
        hostsLockedCard("10001")
        val chat = openChat("20001")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        // The locked card shows a single row with the locked label, not the secret text.
        assertEquals(chat.getString(R.string.chat_locked), rows(list).single())
        // Tapping the locked content orders the card; for 10001 the order is paid and the row
        // switches to the real text.
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        idleUntil { rows(list).single() == "My secret: I love dancing" }
        assertEquals("My secret: I love dancing", rows(list).single())
        // 30 coins are debited: the balance ends at 470, so these asserts imply that 10001 starts
        // with 500.
        assertEquals(470, server.state().account(10001).diamonds)
    }

    @Test
    fun aLockedCardWithoutEnoughCoinsOpensTheStore() {
        signIn(10002)
        hostsLockedCard("10002")
        val chat = openChat("20001")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        // 10002 holds 20 coins, which is less than the card's 30, so the tap opens the coin store
        // instead of unlocking.
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        idleUntil { chat.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertTrue(chat.supportFragmentManager.fragments.any { it is CoinChargeDialog })
        assertEquals(chat.getString(R.string.chat_locked), rows(list).single())
        // The balance stays at 20 and the row stays locked, so a refused unlock debits nothing.
        assertEquals(20, server.state().account(10002).diamonds)
    }

    @Test
    fun aFailedSendCanBeResent() {
        signIn()
        // The send to peer 99999 is expected to fail, which puts the resend label in the row's
        // status view.
        val chat = openChat("99999")
        chat.findViewById<EmojiEditText>(R.id.et_message_input).setText("anyone?")
        chat.findViewById<View>(R.id.iv_send).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Calls rows first so the list is laid out, then returns the first row's status view, or
        // null while no row exists.
        val status = { rows(list); list.getChildAt(0)?.findViewById<TextView>(R.id.tv_status) }
        idleUntil { status()?.text == chat.getString(R.string.chat_resend) }
        assertEquals(chat.getString(R.string.chat_resend), status()!!.text.toString())
        // Tapping the resend label sends the same message again, and that send fails once more.
        status()!!.performClick()
        idleUntil { rows(list).size == 1 && status()?.text == chat.getString(R.string.chat_resend) }
        assertEquals(listOf("anyone?"), rows(list))
        // One stored message after the retry shows that a resend reuses the failed message instead
        // of adding another.
        assertEquals(1, IMCore.getService(MessageService::class.java).let { m ->
            var n = -1
            // Queries at most 20 messages between 10001 and 99999; the result arrives through the
            // callback, not as a return value.
            m.queryMessageList(20, "10001", "99999", object : callback.MessageListCallback {
                override fun onMessageList(list: List<app.im.Message2>?) { n = list?.size ?: 0 }
            })
            idleUntil { n >= 0 }
            n
        })
    }
    /** The chat's gift entry opens the drawer; Kiss (30 coins) is chosen count times and sent. */
    private fun sendKisses(chat: ChattingActivity, count: Int) {
        chat.findViewById<View>(R.id.rl_message_gift).performClick()
        // Looks up the dialog fragment on every call, so it returns null until the drawer has been
        // added and its view created.
        val drawer = { (chat.supportFragmentManager.findFragmentByTag("GiftDialog") as? GiftDialog)?.view }
        // Waits until the drawer has loaded its gift list and shows a "Kiss" label.
        idleUntil { drawer()?.let { viewWithText(it, "Kiss") } != null }
        (viewWithText(drawer()!!, "Kiss")!!.parent as View).performClick()
        // Selecting a gift sets its count to 1, so count - 1 presses of the add button give count;
        // for count 2 that is one press.
        repeat(count - 1) { drawer()!!.findViewById<View>(R.id.add_btn).performClick() }
        drawer()!!.findViewById<View>(R.id.tv_send_gift).performClick()
    }

    @Test
    fun aGiftFromTheChatIsPaidAndShownInTheChat() {
        signIn()
        val chat = openChat("20001")
        sendKisses(chat, 2)
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        // The row text is built from the gift name and count, here "Kiss" and 2.
        assertEquals(listOf(chat.getString(R.string.chat_gift_message, "Kiss", 2)), rows(list))
        // Two Kisses at 30 coins take 60, and 500 minus 60 leaves 440.
        assertEquals(440L, server.state().account(10001).diamonds)
        // The backend records a single gift for host 20001 with an amount of 2, so one order
        // covers the whole count.
        assertEquals(2, backend.GiftEndpoints.of(server).receivedBy(20001).single().amount)
    }

    @Test
    fun aHostsGiftAskOpensTheSendDialogWhoseSendPaysTheGift() {
        signIn()
        // A host's request for a single Kiss at 30 coins, inserted locally like the locked card.
        val ask = IntimateUpgradeMessage().apply { parseJson("""{"gift_id":2,"gift_name":"Kiss","count":1,"price":30}""") }
        IMCore.getService(MessageService::class.java).insertMessage("20001", "10001", ask, false)
        val chat = openChat("20001")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        // Looks up the send dialog fresh on each call, for the same reason as the drawer lookup.
        val dialog = { chat.supportFragmentManager.findFragmentByTag("SendSuperLikeDialog")?.view }
        idleUntil { dialog() != null }
        assertEquals("Kiss", dialog()!!.findViewById<TextView>(R.id.tvSuperLikeTitle).text.toString())
        dialog()!!.findViewById<View>(R.id.btnSend).performClick()
        // Paying one Kiss takes 30 coins, leaving 470.
        idleUntil { server.state().account(10001).diamonds == 470L }
        assertEquals(470L, server.state().account(10001).diamonds)
        assertEquals(1, backend.GiftEndpoints.of(server).receivedBy(20001).single().amount)
    }

    @Test
    fun aGiftWithoutEnoughCoinsOpensTheStoreAndShowsNothing() {
        signIn(10002)
        val chat = openChat("20001")
        // One Kiss costs 30 coins, which is more than the 20 that 10002 holds.
        sendKisses(chat, 1)
        idleUntil { chat.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertTrue(chat.supportFragmentManager.fragments.any { it is CoinChargeDialog })
        // A refused gift adds no row to the chat.
        assertTrue(rows(chat.findViewById(R.id.recyclerView)).isEmpty())
        assertEquals(20L, server.state().account(10002).diamonds)
    }
    /** The chat's photo entry opens the picker; it hands back one item, as PictureSelector does. */
    private fun pick(chat: ChattingActivity, mime: String, path: String) {
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS) // the picker ignores an open within 600 ms of the last one
        chat.findViewById<View>(R.id.rl_message_img).performClick()
        // Walks through the started-for-result activities until it finds the one with request code
        // 188; first throws if the sequence runs out without finding it.
        val asked = generateSequence { shadowOf(chat).nextStartedActivityForResult }.first { it.requestCode == 188 }
        // Only the MIME type and path are set, and these two fields decide whether the send is a
        // photo or a video and which file path it carries.
        val item = LocalMedia().apply { mimeType = mime; realPath = path }
        // Delivers the result to the chat as if the picker had returned the one item.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(item)))
    }

    @Test
    fun aPickedPhotoAndVideoAreSentToThePeer() {
        val tom = peerSession(10002)
        signIn()
        // Without these grants the photo entry would not open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        pick(chat, "image/jpeg", "/sdcard/DCIM/a.jpg")
        // Waiting for the first row before picking again keeps the two sends in order, so the
        // photo comes before the video.
        idleUntil { rows(list).size == 1 }
        pick(chat, "video/mp4", "/sdcard/DCIM/b.mp4")
        idleUntil { rows(list).size == 2 }
        assertEquals(listOf(chat.getString(R.string.chat_photo_message), chat.getString(R.string.chat_video_message)), rows(list))
        val files = mutableListOf<String>()
        // Collects file paths across repeated pulls until two have arrived, so the wait does not
        // depend on both messages coming back in a single pull.
        idleUntil {
            val got = post("im/rtm/pull", JSONObject().put("token", tom)) as JSONArray
            for (i in 0 until got.length()) files.add(JSONObject(got.getJSONObject(i).getString("text")).getString("file_path"))
            files.size == 2
        }
        // The order of the file paths matches the order in which the items were picked.
        assertEquals(listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.mp4"), files)
    }

    @Test
    fun aPhotoInTheChatOpensInThePreview() {
        val tom = peerSession(10002)
        signIn()
        // Tom's message carries an image message type and a file path, and it reaches the user's
        // chat as a photo row.
        tomSends(tom, JSONObject().put("message_id", "photo-1").put("message_type", ImageMessage.TYPE).put("file_path", "/sdcard/DCIM/a.jpg"))
        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).size == 1 }
        // PictureSelector's double-tap guard keeps the last tap's time across the tests of one JVM
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)
        // Tapping the photo starts PictureSelector's preview activity, which is checked by its
        // class name below.
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview.component!!.className)
    }

    @Test
    fun anOfficialNoticeOpensItsPage() {
        val tom = peerSession(10002)
        signIn()
        val notice = JSONObject().put("content", "New gifts this week").put("url", "http://127.0.0.1/notice/gifts")
        // The same JSON object now also carries an id and the notice type, and it is sent as Tom's
        // message.
        tomSends(tom, notice.put("message_id", "notice-1").put("message_type", OfficialNotityMessage.TYPE))
        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list) == listOf("New gifts this week") }
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.peach.web.WebActivity::class.java.name, page.component!!.className)
        // The notice's url is handed to the web screen in the "webUrl" extra.
        assertEquals("http://127.0.0.1/notice/gifts", page.getStringExtra("webUrl"))
    }

    @Test
    fun aProgramMessageOpensTheHostsPrograms() {
        val tom = peerSession(10002)
        signIn()
        tomSends(tom, JSONObject().put("message_id", "program-1").put("message_type", ProgramMessage.TYPE).put("program_id", 1).put("program_name", "Dance"))
        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).size == 1 }
        // A program message shows its name after the "Program: " prefix.
        assertEquals(listOf("Program: Dance"), rows(list))
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        idleUntil { chat.supportFragmentManager.fragments.any { it is ProgramDialog } }
        assertTrue(chat.supportFragmentManager.fragments.any { it is ProgramDialog })
    }

    @Test
    fun aProgramOrderedInAHostsChatShowsInTheChatAndReachesHer() {
        signIn()
        val chat = openChat("20001")
        chat.findViewById<View>(R.id.rl_message_program).performClick()
        // Waits until the program dialog has loaded its list and shows "Dance".
        idleUntil { chat.supportFragmentManager.findFragmentByTag("ProgramDialog")?.view?.let { viewWithText(it, "Dance") } != null }
        val dialog = (chat.supportFragmentManager.findFragmentByTag("ProgramDialog") as ProgramDialog).requireView()
        (viewWithText(dialog, "Dance")!!.parent as View).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Searches the list's views for the text instead of using rows.
        idleUntil { viewWithText(list, "Program: Dance") != null }
        assertTrue(viewWithText(list, "Program: Dance") != null)
        // The backend's inbox for host 20001 receives a message of the program type, which shows
        // that the order was delivered to her.
        idleUntil { ImEndpoints.of(server).inbox(20001).any { it.get("message_type").asInt == ProgramMessage.TYPE } }
        assertEquals("Dance", ImEndpoints.of(server).inbox(20001).single { it.get("message_type").asInt == ProgramMessage.TYPE }.get("program_name").asString)
    }

    @Test
    fun aCallRecordShowsTheCallWithItsDurationAsSent() {
        signIn()
        // what the call engine writes when a call ends
        CommonCallManager.instance.sendCallRecord("10001", "10002", CallRecordMessage().apply { message_content = "Video call"; duration = 65 })
        val list = openChat("10002").findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).size == 1 }
        // 65 seconds are shown as minutes and seconds: 1 minute 5 seconds gives "01:05" after the
        // content text.
        assertEquals(listOf("Video call 01:05"), rows(list))
        // A call record has no send status, so its status view is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tv_status).visibility)
    }

    /** Holds the voice button for ms (the screen starts recording after 1 s of holding). */
    private fun holdVoice(chat: ChattingActivity, ms: Long) {
        // The touch events go to ll_mask.
        val mask = chat.findViewById<View>(R.id.ll_mask)
        // The down and up events share this down time, and the up event's time is set ms later.
        val t = SystemClock.uptimeMillis()
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Measures the hold in wall-clock time, so the screen's timers see the time pass while
        // idleUntil runs the looper; the wait is capped at ms plus 1000.
        val end = System.currentTimeMillis() + ms
        idleUntil(ms + 1000) { System.currentTimeMillis() >= end }
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun aHeldVoiceIsSentAndATooShortOneIsRefused() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chat = openChat("10002")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Recording starts after 1 s, so a 1.5 s hold records about half a second, and the screen
        // refuses that with a toast.
        holdVoice(chat, 1500)
        idleUntil(1000) { rows(list).isNotEmpty() }
        assertTrue(rows(list).isEmpty())
        // The toast's text is checked as the screen writes it.
        assertEquals("Time to short", ShadowToast.getTextOfLatestToast())

        holdVoice(chat, 3000)
        idleUntil { rows(list).isNotEmpty() }
        // A 3 s hold records about 2 s, and either 2 or 3 is accepted because the seconds the
        // screen counts depend on timing around the 1 s start.
        assertTrue(rows(list).single() in listOf(2, 3).map { chat.getString(R.string.chat_voice_message, it) })
    }

    @Test
    fun anUnlockedVideoOpensTheFeedWhoseLockedVideosUnlockAndGoToThePlayHistory() {
        signIn()
        // A blurred video card s3 tied to video 301.
        val card = BlurVideoMessage().apply { parseJson("""{"story_id":"s3","content":"card-s3.mp4","is_blur":1,"icon":1,"video_id":301}""") }
        IMCore.getService(MessageService::class.java).insertMessage("20001", "10001", card, false)
        val chat = openChat("20001")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows(list).isNotEmpty() }
        // Tapping the card pays for it and opens the video feed.
        list.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        var started: Intent? = null
        // Polls the chat's started activities until the feed's intent appears.
        idleUntil { started = shadowOf(chat).nextStartedActivity; started != null }
        assertEquals(VideoRecommendActivity::class.java.name, started!!.component!!.className)
        // The balance drops from 500 to 440, so this unlock takes 60 coins.
        assertEquals(440L, server.state().account(10001).diamonds)

        val feed = Robolectric.buildActivity(VideoRecommendActivity::class.java, started).setup().get()
        val pager = feed.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(3, pager.adapter!!.itemCount) // the unlocked video first, then the host's 302 (50 coins) and 303 (free)
        // Paging to the second item, video 302, unlocks it.
        pager.currentItem = 1
        // 440 minus video 302's 50 coins gives 390.
        idleUntil { server.state().account(10001).diamonds == 390L }
        assertEquals(390L, server.state().account(10001).diamonds)

        // The history entry in the feed opens the play-history screen, which is built from the
        // feed's next started intent.
        feed.findViewById<View>(R.id.tvHistoryRecommend).performClick()
        val history = Robolectric.buildActivity(HistoryRecordActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        val records = history.findViewById<RecyclerView>(R.id.rvRecordList)
        // Lays out the history list the same way rows lays out the chat list, then reads each
        // record's title.
        val titles = { records.measure(0, 0); records.layout(0, 0, 1080, 1920)
            (0 until records.childCount).map { records.getChildAt(it).findViewById<TextView>(R.id.tvRecordTitle).text.toString() } }
        idleUntil { titles().isNotEmpty() }
        // The single history record is titled with host 20001's nickname.
        assertEquals(listOf(server.state().anchor(20001).nickname), titles())
    }
    @Test
    fun theIntimacyExplainersGiftTaskOpensTheGiftDrawer() {
        signIn()
        val chat = openChat("20001")
        // Tapping the intimacy value opens its explainer dialog.
        chat.findViewById<View>(R.id.intimate_value_tv).performClick()
        val explain = { chat.supportFragmentManager.findFragmentByTag("IntimacyExplainDialog")?.view }
        idleUntil { explain() != null }
        explain()!!.findViewById<View>(R.id.tv_task_gift).performClick()
        // Waits until the gift drawer is added and the explainer has gone, so the task both closes
        // the explainer and opens the drawer.
        idleUntil { chat.supportFragmentManager.findFragmentByTag("GiftDialog") != null && explain() == null }
        assertTrue(chat.supportFragmentManager.findFragmentByTag("GiftDialog") is GiftDialog)
        assertNull(chat.supportFragmentManager.findFragmentByTag("IntimacyExplainDialog"))
    }
    @Test
    fun aBagGiftNotInTheBagOffersCoinsThroughTheNonPayingDialog() {
        signIn(10002)
        val chat = openChat("20001")
        chat.findViewById<View>(R.id.rl_message_gift).performClick()
        val drawer = { (chat.supportFragmentManager.findFragmentByTag("GiftDialog") as? GiftDialog)?.view }
        idleUntil { drawer()?.let { viewWithText(it, "Kiss") } != null }
        drawer()!!.findViewById<GridViewPager>(R.id.gridpager).viewPager.setCurrentItem(1, false) // the bag gift is on the second page
        // The page switch takes effect asynchronously, so the test waits until "Lucky Bag" can be
        // found.
        idleUntil { viewWithText(drawer()!!, "Lucky Bag") != null }
        (viewWithText(drawer()!!, "Lucky Bag")!!.parent as View).performClick()
        // Sending a bag gift that 10002 does not own leads to the non-paying user dialog.
        drawer()!!.findViewById<View>(R.id.tv_send_gift).performClick()
        val nonPaying = { chat.supportFragmentManager.findFragmentByTag("NonPayingUserDialog")?.view }
        idleUntil { nonPaying() != null }
        // Confirming that dialog takes the user on to the coin store.
        nonPaying()!!.findViewById<View>(R.id.confirm_btn).performClick()
        idleUntil { chat.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertTrue(chat.supportFragmentManager.fragments.any { it is CoinChargeDialog })
    }

    @Test
    fun theMoreSheetPinsTheConversationAndClosesTheChat() {
        val tom = peerSession(10002)
        signIn()
        tomSays(tom, "m-1", "hi Lily")
        val conversations = IMCore.getService(ConversationService::class.java)
        // Waits for the conversation to exist, since pinning acts on a stored conversation.
        idleUntil { conversations.getConversation("10001", "10002") != null }
        val chat = openChat("10002")
        chat.findViewById<View>(R.id.btn_more).performClick()
        val sheet = { chat.supportFragmentManager.findFragmentByTag("MoreChatDialog")?.view }
        idleUntil { sheet() != null }
        sheet()!!.findViewById<View>(R.id.tv_top).performClick()
        // Checked with no wait, so pinning finishes the chat in the same click.
        assertTrue(chat.isFinishing)
        assertTrue(conversations.getConversation("10001", "10002")!!.pinned)
    }
    /** Stands for the main screen: the ads preload once an activity of this name exists. */
    class MainActivityHost : FragmentActivity()

    @Test
    fun closingTheChatShowsTheInterstitialTheServerAsksFor() {
        signIn()
        /**
         * Creating this screen starts the ad preload, which the interstitial needs before the chat
         * closes.
         */
        Robolectric.buildActivity(MainActivityHost::class.java).setup()
        /**
         * Waits until the interstitial for the first configured placement id is ready, so the back
         * press below has an ad to show.
         */
        idleUntil { AdConfig.interstitialPlacementIds?.let { ATInterstitialAutoAd.isAdReady(it[0]) } == true }
        val chat = openChat("10002")
        /**
         * Leaving the chat shows the interstitial before it finishes.
         */
        chat.onBackPressed()
        idleUntil { chat.isFinishing }
        assertTrue(chat.isFinishing)
        /**
         * The analytics reporter's recorded events include the call, show and revenue events for
         * that ad.
         */
        assertTrue(EventReporter.thinkingAnalytics!!.events.containsAll(listOf("ad_call", "ad_show", "ad_revenue")))
    }
}
