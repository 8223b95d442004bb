package com.peachu.lite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.UserSession
import backend.BackendServer
import com.cb.rtm.im.entity.custom.TextMessage
import com.facebook.appevents.k_2
import network.ServiceManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each test: the Application and its initializers start from the manifest, and the backend
 * replacement (one per test JVM, so the app's base address and the services it made stay valid)
 * starts over from its seed.
 */
abstract class AppTestBase {
    val server: BackendServer get() = backend

    @Before
    fun startApp() {
        AndroidHost.installProviders()
        backend.reset()
        k_2.A = backend.baseUrl().trimEnd('/')
        ServiceManager.instance = null
    }

    @After
    fun stopApp() {
        AndroidHost.endProcess()
    }

    companion object {
        private val backend: BackendServer by lazy { BackendServer.start(0) }
    }

    fun idleUntil(timeoutMs: Long = 30000, condition: () -> Boolean) = AndroidHost.idleUntil(timeoutMs, condition)

    /** The session a sign-in of account [id] leaves: its token and user id. */
    fun signInAs(id: Long) {
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(id)))
        UserSession.getInstance().setUserId(id.toString())
    }

    /** The text view under [view] that shows [text]. */
    fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** POST to the backend replacement as another client would; answers data. */
    fun post(path: String, body: JSONObject, token: String? = null): Any? {
        val c = URL(server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (token != null) c.setRequestProperty("token", token)
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val answer = JSONObject(c.inputStream.use { String(it.readBytes()) })
        assertEquals(answer.toString(), "0", answer.getString("errorCode"))
        return answer.opt("data")
    }

    /** The other account's messaging session, logged in over the relay. */
    fun peerSession(id: Long): String {
        val token = server.state().issueToken(server.state().account(id))
        val rtm = (post("im/token", JSONObject(), token) as JSONObject).getString("rtm_token")
        post("im/rtm/login", JSONObject().put("token", rtm).put("user_id", id))
        return rtm
    }

    /** Tom (10002, session [rtm]) sends Lily (10001) the message [body] over the relay. */
    fun tomSends(rtm: String, body: JSONObject) {
        body.put("channel_id", "1000110002").put("sender_id", "10002").put("receiver_id", "10001")
        post("im/rtm/send", JSONObject().put("token", rtm).put("peer_id", 10001).put("text", body.toString()))
    }

    fun tomSays(rtm: String, id: String, text: String) =
        tomSends(rtm, JSONObject().put("message_id", id).put("message_type", TextMessage.TYPE).put("message_content", text))
}
