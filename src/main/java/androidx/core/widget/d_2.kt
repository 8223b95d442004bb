package androidx.core.widget

import android.view.View
import com.cb.peachu.callkit.ui.CallActivity

/** Kind 1: the call screen's "the host likes you" strip goes away after its time. */
class d_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) (target as CallActivity.CallingHolder).binding?.receiveLikeLayout?.visibility = View.GONE
    }
}
