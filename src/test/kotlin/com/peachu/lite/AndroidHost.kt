package com.peachu.lite

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Insets
import android.os.Looper
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.startup.AppInitializer
import app.error.ErrorListenerRegistry
import app.prefs.UserSession
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.websocket.WebscoketManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routecore.BaseRepo
import tracker.ActivityStack
import java.time.Duration

/**
 * The host's part that Robolectric leaves out, for the tests and the start command.
 */
object AndroidHost {
    /** Android creates the manifest's content providers (androidx.startup's among them) at process start. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** A new process on Android: the statics of the last app run are gone. */
    fun endProcess() {
        // Its threads end with it (the ad start-up's waits among them).
        Thread.getAllStackTraces().keys.filter { it.name == "ThreadPool" }.onEach { it.interrupt() }.forEach { it.join(1000) }
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        BaseRepo.initialized = false
        UserSession.instance = null
        ErrorListenerRegistry.listeners.clear()
        // so does the call engine's call
        com.cb.peachu.callkit.CommonCallManager.instance.endCall(false)
        // the last run's background work (polls, timers, answers in flight) dies with its process
        Schedulers.shutdown()
        Schedulers.start()
        WebscoketManager.webSocket?.cancel()
        WebscoketManager.webSocket = null
        WebscoketManager.connected = false
        WebscoketManager.enabled = false
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Set by the start command: the main looper's clock follows real time, as on a device (tests keep theirs still). */
    var realClock = false
        set(value) { field = value; lastReal = System.currentTimeMillis() }
    private var lastReal = 0L

    /** The soft keyboard, which Robolectric lacks: as on a device, its showing insets the top window's bottom by its height. */
    fun installKeyboard() {
        val imm = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setSoftInputVisibilityHandler { shown ->
            val decor = ActivityStack.instance.topActivity()?.window?.decorView ?: return@setSoftInputVisibilityHandler
            val height = if (shown) decor.resources.displayMetrics.heightPixels * 2 / 5 else 0
            decor.dispatchApplyWindowInsets(@Suppress("DEPRECATION") WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, height)).build())
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    fun idleUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            idleMain()
            Thread.sleep(10)
        }
        idleMain()
    }

    private fun idleMain() {
        val looper = shadowOf(Looper.getMainLooper())
        if (!realClock) return looper.idle()
        val now = System.currentTimeMillis()
        looper.idleFor(Duration.ofMillis(now - lastReal))
        lastReal = now
    }
}
