// Stand-in for Facebook's GraphRequest (facebook-core): a POST to the Graph API, which cannot be had here.
// The report server it reaches is the backend replacement's app/instruments endpoint on k_2.A.
package com.facebook;

import org.json.JSONObject;

import sdk.GraphResult;

public class GraphRequest {
    /** The answer callback. */
    public interface b_2 {
        void b(GraphResult response);
    }

    /** The request factory. */
    public static final Factory o = new Factory();

    public static final class Factory {
        /** A POST of the given parameters to a Graph path. */
        public GraphRequest i(AccessToken token, String graphPath, JSONObject params, b_2 callback) {
            return new GraphRequest(graphPath, params, callback);
        }
    }

    public final String graphPath;
    public final JSONObject params;
    public final b_2 callback;

    GraphRequest(String graphPath, JSONObject params, b_2 callback) {
        this.graphPath = graphPath;
        this.params = params;
        this.callback = callback;
    }
}
