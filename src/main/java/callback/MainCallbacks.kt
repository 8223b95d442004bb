package callback

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * A screen that hosts dialogs of other modules: its class, fragment manager and lifecycle.
 */
interface MainCallbacks {
    fun getControllerClass(): Class<*>
    fun getControllerFragmentManager(): FragmentManager
    fun getControllerLifecycle(): Lifecycle
}
