package tracking

import org.json.JSONObject

/**
 * The fields of one tracked event; "event" names it.
 */
class EventParams {
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventParams {
        values[key] = value
        return this
    }

    fun toJson(): JSONObject = JSONObject(values as Map<*, *>)
}
