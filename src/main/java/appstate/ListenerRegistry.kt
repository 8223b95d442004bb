package appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells its listeners when the app comes to the foreground (its first started activity) or goes
 * to the background (its last one stopped). Registered with the Application when it starts.
 */
class ListenerRegistry : Application.ActivityLifecycleCallbacks {
    interface AppStateListener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    val listeners: MutableList<AppStateListener> = java.util.Collections.synchronizedList(ArrayList())
    private var started = 0

    fun register(listener: AppStateListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    private fun each(action: (AppStateListener) -> Unit) {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach(action)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) each { it.onBecameForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) each { it.onBecameBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        val instance by lazy { ListenerRegistry() }
    }
}
