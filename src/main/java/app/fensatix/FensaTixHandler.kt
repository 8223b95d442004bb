/*
 * Marks objects whose code threw, but only while enabled is true, in a weak set that drops an
 * entry once its object is otherwise unreachable. When the p4.b0_2 check passes, the throwable
 * goes to e5.b_2 and into a FensaTix InstrumentData whose d() is called.
 */
package app.fensatix

import com.facebook.LoggingBehavior
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

object FensaTixHandler {
    @JvmField
    val shieldedObjects: MutableSet<Any?> =
        Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
    @JvmField
    var enabled = false

    @JvmStatic
    fun handleThrowable(t: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        // Added before the check, so isShielded returns true even when nothing is reported.
        shieldedObjects.add(o)
        val loggingBehaviors: HashSet<LoggingBehavior> = p4.i_2.a
        if (p4.b0_2.c()) {
            e5.b_2.a(t)
            var type = InstrumentData.Type.FensaTix
            InstrumentData(t, type).d()
        }
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
