/*
 * Orders paid chat cards through ChatApi, the same service the chat screen's presenter uses, and
 * checks the coins and answers that the backend returns. The order helper builds the request for
 * host 20001 and blocks until the first answer arrives, so each test reads a finished result.
 */
package com.peachu.lite

import api.ChatApi
import app.prefs.UserSession
import network.ServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.RequestParams

/** The paid cards the chat screen unlocks through its presenter's ChatApi, against the backend. */
@RunWith(RobolectricTestRunner::class)
class ChatUnlockTest : AppTestBase() {
    /**
     * Builds the card-order request for host 20001 with type "1" and blocks on the first emission,
     * so the call runs synchronously in the test.
     */
    private fun order(card: String) = ServiceManager.service(ChatApi::class.java)
        .cardOrder(RequestParams().put("anchor_id", "20001").put("card_id", card).put("type", "1").build()).blockingFirst()

    @Test
    fun aCardIsDebitedOnceAndStaysUnlocked() {
        signInAs(10001)
        val first = order("m-1_s3")
        assertTrue(first.isSuccess)
        assertEquals("video", first.data.card_type)
        // The first order takes 60 coins from 10001's 500, leaving 440.
        assertEquals(440, server.state().account(10001).diamonds)
        // The answer lists the host's other videos; 302 is among them and is not free.
        assertTrue(first.data.list!!.any { it.id == 302 && !it.isFree })
        assertTrue(order("m-1_s3").isSuccess)
        // A second order of the same card succeeds without debiting again.
        assertEquals(440, server.state().account(10001).diamonds)
    }

    @Test
    fun anUnlockWithoutEnoughCoinsIsRefused() {
        signInAs(10002)
        val answer = order("m-2_s1")
        // 10002 holds 20 coins, and the backend refuses with error code 8101 without debiting.
        assertEquals("8101", answer.errorCode)
        assertEquals(20, server.state().account(10002).diamonds)
    }
}
