package com.peachu.lite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.UserSession
import backend.BackendServer
import com.facebook.appevents.k_2
import network.ServiceManager
import org.junit.After
import org.junit.Before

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
}
