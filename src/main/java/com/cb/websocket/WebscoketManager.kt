/*
 * All state is guarded by one lock, shared by connect, the socket listener and the foreground
 * callback. Callbacks from an old socket are told apart by comparing their socket with webSocket.
 * connect opens a socket only while enabled and not connected. onOpen marks it connected, and
 * close or failure clears it through lost. onBecameForeground then opens it again with the last
 * accepted url.
 */
package com.cb.websocket

import app.prefs.UserSession
import appstate.ListenerRegistry
import com.facebook.appevents.k_2
import event.BusEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The server's push channel: one WebSocket on k_2.C while the main screen is up (enabled). A message
 * {"code": N} is posted on the bus as BusEvent(N) (5201/5202 token error, 5203 device offline...).
 * A failed or closed socket is left closed and tried again when the app comes back to the foreground.
 */
object WebscoketManager : ListenerRegistry.AppStateListener {
    @JvmField
    val lock = Any()
    @Volatile
    var enabled = false
    @Volatile
    var connected = false
    @Volatile
    var reconnecting = false
    @Volatile
    var webSocket: WebSocket? = null
    /**
     * The last url that passed connect's checks; it is reused by onBecameForeground and stays null
     * until that first happens.
     */
    private var url: String? = null
    private val client by lazy { OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build() }

    fun connect(url: String?) {
        synchronized(lock) {
            // A disabled manager, an open socket or a null or empty url makes the call a no-op, so
            // repeated calls do not open a second socket.
            if (!enabled || connected || url.isNullOrEmpty()) return
            this.url = url
            val request = try {
                Request.Builder().url(url)
                    .header("token", UserSession.getInstance().userToken ?: "")
                    .header("app-id", k_2.x.toString())
                    .build()
            } catch (e: IllegalArgumentException) {
                // A url that OkHttp rejects ends the call with no socket and no callback.
                return
            }
            // A socket that is still opening is cancelled before it is replaced. Because webSocket
            // then points at the new socket, the old listener's callbacks fail the identity check
            // and change nothing.
            webSocket?.cancel()
            webSocket = client.newWebSocket(request, Listener())
        }
    }

    private class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) {
                if (webSocket !== WebscoketManager.webSocket) return
                connected = true
                reconnecting = false
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val code = try {
                // Text that is not JSON, or has no integer code, yields 0 and is ignored, so only
                // nonzero codes reach the bus.
                JSONObject(text).optInt("code", 0)
            } catch (e: Exception) {
                0
            }
            if (code != 0) EventBus.getDefault().post(BusEvent(code))
        }

        /**
         * Answers the server's close with a normal closure (1000), after which onClosed clears the
         * state through lost.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket)

        private fun lost(webSocket: WebSocket) {
            synchronized(lock) {
                if (webSocket !== WebscoketManager.webSocket) return
                WebscoketManager.webSocket = null
                connected = false
                reconnecting = false
            }
        }
    }

    override fun onBecameForeground() {
        synchronized(lock) {
            // Reopens only when webSocket has been cleared by lost; a socket still opening keeps
            // webSocket set and is left to finish.
            if (!enabled || connected || webSocket != null) return
            reconnecting = true
            connect(url)
            // connect leaves no socket when the url is missing or rejected, so reconnecting is
            // dropped at once instead of staying set with nothing pending.
            if (webSocket == null) reconnecting = false
        }
    }

    override fun onBecameBackground() {}
}
