/*
 * Each emitted Long sets the calling holder's program animation repeat count to 2 and plays it,
 * doing nothing when binding or view is null.
 */
package app.callkit.handlers

import com.cb.peachu.callkit.ui.CallActivity
import io.reactivex.functions.Consumer

class CallAnimationStarter(val holder: CallActivity.CallingHolder) : Consumer<Long> {
    override fun accept(value: Long?) {
        holder.binding?.ivVideoProgram?.repeatCount = 2
        holder.binding?.ivVideoProgram?.playAnimation()
    }
}
