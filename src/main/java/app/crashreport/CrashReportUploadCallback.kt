/*
 * Receives the server reply for one uploaded instrument report and calls a() on its InstrumentData
 * only when the reply has no error and its JSON says success is true.
 */
package app.crashreport

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException
import sdk.GraphResult

class CrashReportUploadCallback(val instrumentData : InstrumentData) :
        GraphRequest.b_2 {
    override fun b(response: GraphResult) {
        try {
            if (response.error == null) {
                val jsonObject = response.json
                if (jsonObject != null) {
                    // getBoolean throws JSONException if "success" is missing or not a boolean;
                    // the catch below swallows it, so a() is skipped rather than failing.
                    if (jsonObject.getBoolean("success")) {
                        instrumentData.a()
                    }
                }
            }
        } catch (e: JSONException) {
            // do nothing
        }
    }

}
