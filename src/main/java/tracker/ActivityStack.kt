package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first; registered with the Application when it starts.
 */
class ActivityStack : Application.ActivityLifecycleCallbacks {
    val lock = Any()
    val activities: MutableList<Activity> = java.util.Collections.synchronizedList(ArrayList())

    /** Others that hear of the activities' lifecycle (the in-app message banner). */
    val listeners: MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()

    private fun each(call: (Application.ActivityLifecycleCallbacks) -> Unit) =
        synchronized(listeners) { listeners.toList() }.forEach(call)

    fun topActivity(): Activity? = synchronized(activities) { activities.lastOrNull() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        each { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        each { it.onActivityDestroyed(activity) }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = each { it.onActivityResumed(activity) }
    override fun onActivityPaused(activity: Activity) = each { it.onActivityPaused(activity) }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        val instance by lazy { ActivityStack() }

        /** The activity on top that is not finishing, or null when none is open. */
        @JvmStatic
        fun currentActivity(): Activity? = synchronized(instance.activities) { instance.activities.lastOrNull { !it.isFinishing } }
    }
}
