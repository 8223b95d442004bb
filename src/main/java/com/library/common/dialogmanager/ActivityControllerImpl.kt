package com.library.common.dialogmanager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.MainCallbacks

/**
 * The dialog controller of one host screen; it leaves the manager when the screen is destroyed.
 */
class ActivityControllerImpl(private val host: MainCallbacks) : DefaultLifecycleObserver {
    fun getControllerLifecycle() = host.getControllerLifecycle()

    override fun onDestroy(owner: LifecycleOwner) {
        e9.ActivityControllerManager.getInstance().controllers.remove(host.getControllerClass().simpleName)
    }
}
