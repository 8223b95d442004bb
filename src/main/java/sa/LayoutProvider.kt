package sa

/** A screen part that names its own layout. */
interface LayoutProvider {
    fun getLayoutResId(): Int
}
