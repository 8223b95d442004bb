package request

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The fields of one request, sent as a JSON body.
 */
class RequestParams {
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): RequestParams {
        // org.json values go in as their JSON, not as Gson's view of their fields.
        params[key] = if (value is org.json.JSONArray || value is org.json.JSONObject) com.google.gson.JsonParser.parseString(value.toString()) else value
        return this
    }

    fun build(): RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
}
