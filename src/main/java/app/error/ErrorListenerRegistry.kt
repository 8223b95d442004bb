package app.error

import app.rx.SessionListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners that ResponseObserver tells of an expired session or an invalid token.
 */
object ErrorListenerRegistry {
    @JvmField
    val listeners: MutableList<SessionListener?> = CopyOnWriteArrayList()
}
