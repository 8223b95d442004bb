// Stand-in for Facebook's GraphRequestBatch (facebook-core): sends its requests, off the calling thread, to the
// report server that stands for the Graph API (the backend replacement's POST app/instruments on k_2.A), and hands
// each answer to its request's callback.
package sdk;

import com.facebook.GraphRequest;
import com.facebook.appevents.k_2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphRequestBatch {
    private final List<GraphRequest> requests;

    public GraphRequestBatch(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }

    public void send() {
        Thread sender = new Thread(() -> {
            // Requests go out one at a time and callbacks run on this background thread, while the
            // SDK's async batch sends all requests in one call and reports on the UI thread.
            for (GraphRequest request : requests) {
                GraphResult result = post(request);
                if (request.callback != null) request.callback.b(result);
            }
        }, "graph-batch");
        sender.setDaemon(true);
        sender.start();
    }

    private static GraphResult post(GraphRequest request) {
        try {
            JSONObject body = new JSONObject(request.params.toString());
            body.put("graph_path", request.graphPath);
            HttpURLConnection c = (HttpURLConnection) new URL(k_2.A + "/api/app/instruments").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream is = c.getInputStream()) {
                is.transferTo(out);
            }
            JSONObject answer = new JSONObject(out.toString("UTF-8"));
            if (!"0".equals(answer.optString("errorCode"))) return new GraphResult(answer.optString("errorMsg"), null);
            return new GraphResult(null, answer.optJSONObject("data"));
        } catch (Exception e) {
            return new GraphResult(String.valueOf(e), null);
        }
    }
}
