package event

/**
 * An app-wide EventBus event: a code (9001 recharge, 9014 language set, 9015 block, ...) and its
 * values.
 */
class BusEvent(val code: Int, vararg val args: Any?)
