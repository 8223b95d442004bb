package callbacks

/** A list arrived (null when the request failed). */
fun interface ListCallback<T> {
    fun onList(list: List<T>?)
}
