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

    fun topActivity(): Activity? = synchronized(activities) { activities.lastOrNull() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        val instance by lazy { ActivityStack() }

        /** The activity on top, or null when none is open. */
        @JvmStatic
        fun currentActivity(): Activity? = instance.topActivity()
    }
}
