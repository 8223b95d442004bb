package event

/**
 * A message on the app's event bus: its code (e.g. 9014 content language changed, 9015 host
 * blocked) and the values that go with it.
 */
class BusEvent(@JvmField val code: Int, vararg args: Any?) {
    @JvmField
    val args: Array<out Any?> = args
}
