package transition

import android.app.SharedElementCallback
import android.view.View

/**
 * Shared-element callback of a screen that others open with a shared element: elements that are
 * gone from the screen when it comes back are dropped from the transition.
 */
class ExitSharedElementCallback : SharedElementCallback() {
    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        val gone = sharedElements.filterValues { !it.isAttachedToWindow }.keys
        gone.forEach { sharedElements.remove(it) }
        names.removeAll(gone)
    }
}
