package event

/** An app event on the EventBus: its code (9001 recharged, 9015 block changed…) and data. */
class BusEvent(@JvmField val code: Int, @JvmField val data: Array<out Any?>? = null)
