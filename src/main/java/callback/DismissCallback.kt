package callback

import com.cb.peachu.baseres.AppAlertDialog
import tracker.ActivityStack

/**
 * What follows the close of an alert, picked by index. 1: the country-blocked notice on the
 * application (target PeauchApp): the service is closed where the user is, so the app's screens
 * close with it.
 */
class DismissCallback(val target: Any, val index: Int) : AppAlertDialog.OnDismissListener {
    override fun onDismiss() {
        when (index) {
            1 -> ActivityStack.instance.activities.toList().forEach { it.finish() }
        }
    }
}
