package event

/**
 * An EventBus message: its code (e.g. 9014 favourite language changed) and optional data.
 */
class BusEvent @JvmOverloads constructor(@JvmField val code: Int, @JvmField val data: Any? = null)
