package factory

/** Makes a new object of the type it was made for. */
interface ObjectConstructor {
    fun construct(): Any
}
