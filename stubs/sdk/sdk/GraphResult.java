// Stand-in for Facebook's GraphResponse (facebook-core): the answer to one Graph request.
package sdk;

import org.json.JSONObject;

public class GraphResult {
    /** Null when the request succeeded. */
    public final String error;
    /** The answer's JSON object, null on error. */
    public final JSONObject json;

    public GraphResult(String error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public String getError() {
        return error;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonObject() {
        return json;
    }
}
