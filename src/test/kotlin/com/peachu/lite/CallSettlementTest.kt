/*
 * Tests the settlement screen that follows a call against the backend replacement. The call record
 * is set up straight on the server as answered, 125 s long. The screen is opened through
 * VideoFinishActivity.start, and its started intent is built into the activity. The test checks
 * the charge, the balance and the duration shown. It then checks that a rating is sent only after
 * a tag is picked.
 */
package com.peachu.lite

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.CallEndpoints
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.VideoFinishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallSettlementTest : AppTestBase() {

    /** A call of 2 min 5 s with host 20001 (60 coins a minute) that the user has just hung up. */
    private fun finishedCall(): CallEndpoints.Call {
        signInAs(10001)
        val calls = CallEndpoints.of(server)
        val call = calls.hostCalls(20001, 10001)
        call.status = "answered"
        // 125,000 ms ago is 2 min 5 s. That spans three started minutes: 3 × 60 = 180 coins, the
        // charge asserted below.
        call.startedAt = calls.now() - 125_000
        return call
    }

    private fun settlement(call: CallEndpoints.Call): VideoFinishActivity {
        // the call screen opens it as the call ends
        val callScreen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Passes the call's channel, host 20001, the normal type and the 125-second duration.
        VideoFinishActivity.start(callScreen, call.channel, "20001", VideoFinishActivity.TYPE_NORMAL, 125, true)
        // The start intent is read from the calling activity's shadow and built as Android would.
        val intent = org.robolectric.Shadows.shadowOf(callScreen).nextStartedActivity
        return Robolectric.buildActivity(VideoFinishActivity::class.java, intent).setup().get()
    }

    /** One test: the call repository keeps its service for the whole run of this class. */
    @Test
    fun settlementChargesEachStartedMinuteAndARatingNeedsATag() {
        val call = finishedCall()
        val screen = settlement(call)
        val consumed = screen.findViewById<TextView>(R.id.tvVideoConsumed)!!
        // Filled in once the settlement answer arrives, so the check waits for text.
        idleUntil(10000) { consumed.text.isNotEmpty() }
        assertEquals("180", consumed.text.toString())
        assertEquals("320", screen.findViewById<TextView>(R.id.tvVideoBalance)!!.text.toString())
        // The server's balance must match the balance shown on the screen.
        assertEquals(320L, server.state().account(10001).diamonds)
        // 125 s is shown as minutes and seconds: 02:05.
        assertEquals("02:05", screen.findViewById<TextView>(R.id.tvVideoDuration)!!.text.toString())

        val confirm = screen.findViewById<TextView>(R.id.tvFinishConfirm)!!
        val tags = screen.findViewById<RecyclerView>(R.id.scoreTextRecycler)!!
        idleUntil { tags.childCount > 0 }
        confirm.performClick()
        // Runs the looper for 300 ms so that any rating request would have reached the server.
        idleUntil(300) { false }
        assertNull(call.ratingTags)
        // With no tag picked, the confirm tap sends nothing and the screen stays open.
        assertFalse(screen.isFinishing)

        screen.findViewById<TextView>(R.id.scoreDislikeBtn)!!.performClick()
        // Choosing dislike loads three tags into the list.
        idleUntil { tags.childCount == 3 }
        tags.getChildAt(1).performClick()
        confirm.performClick()
        idleUntil { call.ratingTags != null }
        assertEquals(2, call.ratingType)
        // The server stores the rating as type 2 with tags "12" after the second tag is tapped,
        // and the screen then closes.
        assertEquals("12", call.ratingTags)
        assertTrue(screen.isFinishing)
    }
}
