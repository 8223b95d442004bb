/*
 * Reacts to the reply of a batched Graph request: when there is no error and the JSON reports
 * success true, every item's file goes to ReportUtils.upload.
 */
package app.graph

import app.crashreport.ReportUtils
import sdk.GraphResult
import com.facebook.GraphRequest
import org.json.JSONException

/**
 * 批量响应处理器
 */
class BatchResponseHandler(
    val items: ArrayList<ReportFile>
) : GraphRequest.b_2 {

    override fun b(response: GraphResult) {
        try {
            if (response.error != null) return
            val jsonObject = response.jsonObject ?: return
            // A missing or non-boolean success key throws JSONException, which is caught below, so
            // nothing uploads.
            val success = jsonObject.getBoolean("success")
            if (success) {
                for (item in items) {
                    ReportUtils.upload(item.file)
                }
            }
        } catch (_: JSONException) {
        }
    }

}
