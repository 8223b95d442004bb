// Stand-in for the report server (the Graph API's "<app id>/instruments" path), which cannot be had here: the
// app's crash, shielded-throwable and error reports, as the app sends them at its start. Also the service's closed
// regions: the app's config is refused (errorCode CountryDisabled) to a caller in one of them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * POST app/instruments {graph_path: "<app id>/instruments", and one or more of crash_reports (a JSON array as
 * text), error_reports (the same) and crash_shield (one JSON object as text)} → {success: true}.
 */
public final class AppEndpoints {

    /** A report as received: its kind (the key it came under) and its JSON. */
    public static final class Report {
        public final String kind;
        public final JsonObject json;

        Report(String kind, JsonObject json) {
            this.kind = kind;
            this.json = json;
        }
    }

    private static final Map<BackendServer, AppEndpoints> BY_SERVER = new WeakHashMap<>();

    /** Every report received, in order. */
    public final List<Report> reports = new ArrayList<>();

    /** The regions the service is closed to (seed app.json, "blocked_regions"). */
    public final Set<String> blockedRegions = new HashSet<>();

    /**
     * The region of the caller's address. The real server locates the address; here every caller is on this
     * machine, so the region is set (a test's own call may move the caller).
     */
    public volatile String callerRegion = "US";

    public AppEndpoints(BackendServer server) throws IOException {
        BY_SERVER.put(server, this);
        server.route("/api/app/instruments", (body, me) -> instruments(body));
        Path seed = server.seedFile("app.json");
        if (Files.exists(seed)) {
            for (JsonElement e : JsonParser.parseString(Files.readString(seed)).getAsJsonObject().getAsJsonArray("blocked_regions")) {
                blockedRegions.add(e.getAsString());
            }
        }
        // POST app/config: closed regions get no config (the other areas answer it for the rest).
        BackendServer.Handler config = server.handler("/api/app/config");
        if (config != null) {
            server.route("/api/app/config", (body, me) -> {
                if (blockedRegions.contains(callerRegion)) {
                    throw new BackendServer.ApiError("CountryDisabled", "the service is closed in " + callerRegion);
                }
                return config.handle(body, me);
            });
        }
    }

    /** This area's endpoints of a running server (for tests). */
    public static AppEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    private synchronized Object instruments(JsonObject body) throws BackendServer.ApiError {
        String path = BackendServer.string(body, "graph_path");
        if (!path.endsWith("/instruments")) throw new BackendServer.ApiError("404", "unknown path " + path);
        List<Report> received = new ArrayList<>();
        try {
            for (String kind : new String[] {"crash_reports", "error_reports"}) {
                if (!body.has(kind)) continue;
                JsonArray list = JsonParser.parseString(body.get(kind).getAsString()).getAsJsonArray();
                for (JsonElement e : list) {
                    received.add(new Report(kind, JsonParser.parseString(e.getAsString()).getAsJsonObject()));
                }
            }
            if (body.has("crash_shield")) {
                received.add(new Report("crash_shield", JsonParser.parseString(body.get("crash_shield").getAsString()).getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError("400", "malformed report");
        }
        if (!body.has("crash_reports") && !body.has("error_reports") && !body.has("crash_shield")) {
            throw new BackendServer.ApiError("400", "no report");
        }
        reports.addAll(received);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }
}
