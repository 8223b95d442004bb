package event

/**
 * An app-wide EventBus message, told apart by its code (9018: a call's settlement screen closed).
 */
class BusEvent @JvmOverloads constructor(val code: Int, val data: Any? = null)
