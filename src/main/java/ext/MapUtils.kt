package ext

/** Reads one value of a parameter map; a missing key or map gives null. */
object MapUtils {
    @JvmStatic
    fun getValue(map: Map<String, Any?>?, key: String): Any? = map?.get(key)
}
