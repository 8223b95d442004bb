package com.peachu.lite

import backend.BackendServer
import com.facebook.appevents.k_2
import network.ServiceManager
import org.junit.After
import org.junit.Before

/**
 * Each test: the Application and its initializers start from the manifest, the backend replacement
 * runs in-process and the app's base address points at it.
 */
abstract class AppTestBase {
    lateinit var server: BackendServer

    @Before
    fun startApp() {
        AndroidHost.installProviders()
        server = BackendServer.start(0)
        k_2.A = server.baseUrl().trimEnd('/')
        ServiceManager.instance = null
    }

    @After
    fun stopApp() {
        server.stop()
        AndroidHost.endProcess()
    }

    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) = AndroidHost.idleUntil(timeoutMs, condition)
}
