// Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1
// speaking the app's protocol, computing every answer from the request and the in-memory State,
// with the server's push channel (a WebSocket at /ws) on the same address.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every endpoint is POST /api/... with a JSON object body; every answer is HTTP 200 with
 * {"errorCode":"0","errorMsg":"","data":...}. The user endpoints are here; each other area of the app has
 * its endpoints in its own class backend.<Area>Endpoints (constructor taking this server), found by name.
 * GET /ws (header token) opens the push channel: the server sends {"code": N} messages on it (5201 token
 * error for an unknown token, 5203 device offline when the account signs in again elsewhere).
 */
public final class BackendServer {

    /** One endpoint: gets the body and the account of the request's token (null if none/unknown). */
    @FunctionalInterface
    public interface Handler {
        Object handle(JsonObject body, State.Account authOrNull) throws ApiError;
    }

    /** An error answer: errorCode and errorMsg, data null. */
    public static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Path DEFAULT_SEED = Path.of("stubs/backend/seed.json");
    public static final int LOGIN_TYPE_PASSWORD = 4;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final Logger HTTP_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server;
    /** Open push sockets and the token each was opened with. */
    private final Map<WebSocket, String> sockets = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile State state;
    private final Path seedFile;
    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(MockWebServer server, State state, Path seedFile) {
        this.server = server;
        this.state = state;
        this.seedFile = seedFile;
        registerRoutes();
    }

    /** A fresh state from the seed file, and fresh area endpoints over it (tests start each from here). */
    public synchronized void reset() throws IOException {
        state = State.load(seedFile);
        routes.clear();
        registerRoutes();
    }

    private void registerRoutes() {
        routes.put("/api/user/social_login", this::socialLogin);
        routes.put("/api/user/pwd_login", this::pwdLogin);
        routes.put("/api/user/fav_language/get", auth(this::getFavLanguage));
        routes.put("/api/user/fav_language/set", auth(this::setFavLanguage));
        routes.put("/api/user/info", auth(this::userInfo));
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area + "Endpoints").getConstructor(BackendServer.class).newInstance(this);
            } catch (ClassNotFoundException e) {
                // that area's endpoints are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start the " + area + " endpoints", e);
            }
        }
    }

    /** The app's areas whose endpoints live in classes of their own (Im after Call: it adds to Call's app/config). */
    private static final String[] AREAS = {"Login", "Mine", "Chat", "Home", "Ugc", "Call", "Im", "Store", "Gift", "Sign", "App"};

    /** Adds an endpoint (used by the area classes). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The endpoint at the path so far, or null (an area may extend another's answer). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static BackendServer start(int port, Path seedFile) throws IOException {
        State state = State.load(seedFile);
        HTTP_LOG.setLevel(Level.WARNING);
        MockWebServer http = new MockWebServer();
        BackendServer backend = new BackendServer(http, state, seedFile);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.exchange(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
        return backend;
    }

    /** Command line: java backend.BackendServer [port, default 8080] [seed file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer b = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }

    public int port() {
        return server.getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public State state() {
        return state;
    }

    /** An area's own seed file beside seed.json, e.g. seedFile("store.json"). */
    public Path seedFile(String name) {
        return seedFile.resolveSibling(name);
    }

    // ---- endpoints ----

    private Object socialLogin(JsonObject body, State.Account me) throws ApiError {
        Integer type = parseInt(body, "type_id");
        if (type == null || type < 1 || type > 3) throw new ApiError("400", "type_id must be 1, 2 or 3");
        String thirdToken = string(body, "third_token");
        if (thirdToken == null || thirdToken.isBlank()) throw new ApiError("1001", "third token required");
        State.Account account = state.findByThirdParty(type, thirdToken);
        boolean isRegister = account == null;
        if (isRegister) account = state.createThirdPartyAccount(type, thirdToken);
        if (account.canceled) throw new ApiError("7000", "account canceled");
        account.loginType = type;
        return userData(account, isRegister);
    }

    private Object pwdLogin(JsonObject body, State.Account me) throws ApiError {
        Long id = parseLong(body, "id");
        String pwd = string(body, "pwd");
        State.Account account = id == null ? null : state.account(id);
        if (account == null || account.pwd == null || !account.pwd.equals(pwd)) {
            throw new ApiError("1002", "wrong account or password");
        }
        if (account.canceled) throw new ApiError("7000", "account canceled");
        account.loginType = LOGIN_TYPE_PASSWORD;
        return userData(account, false);
    }

    private Object getFavLanguage(JsonObject body, State.Account me) {
        JsonArray list = new JsonArray();
        for (State.Language l : state.languages()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l.code);
            o.addProperty("name", l.name);
            o.addProperty("en_name", l.enName);
            o.addProperty("icon", l.icon);
            o.addProperty("describe", l.describe);
            o.addProperty("checked", l.code.equals(me.favLanguage));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("selectLanguage", me.favLanguage == null ? "" : me.favLanguage);
        data.addProperty("is_set", me.favLanguage != null);
        data.add("list", list);
        return data;
    }

    private Object setFavLanguage(JsonObject body, State.Account me) throws ApiError {
        String code = string(body, "language");
        if (code == null || state.language(code) == null) throw new ApiError("1003", "unknown language");
        me.favLanguage = code;
        return null;
    }

    /** The signed-in user, in the shape of the sign-in answer (UserData) without a new token. */
    private Object userInfo(JsonObject body, State.Account me) {
        JsonObject data = new JsonObject();
        data.add("user", userJson(me));
        return data;
    }

    // ---- shapes ----

    private JsonObject userData(State.Account a, boolean isRegister) {
        JsonObject data = new JsonObject();
        String token = state.issueToken(a);
        // signed in again: the account's sessions on other devices are told they went offline
        sockets.forEach((socket, t) -> {
            State.Account owner = state.accountForToken(t);
            if (owner != null && owner.id == a.id && !t.equals(token)) socket.send("{\"code\":5203}");
        });
        data.addProperty("token", token);
        data.addProperty("isRegister", isRegister);
        data.add("user", userJson(a));
        return data;
    }

    public static JsonObject userJson(State.Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("nickname", a.nickname);
        u.addProperty("avatar", a.avatar == null ? "" : a.avatar);
        u.addProperty("gender", a.gender);
        u.addProperty("login_type", a.loginType);
        u.addProperty("role", a.role);
        return u;
    }

    // ---- plumbing ----

    /** Wraps a handler that needs a logged-in account. */
    public static Handler auth(Handler h) {
        return (body, me) -> {
            if (me == null) throw new ApiError("7001", "session expired");
            return h.handle(body, me);
        };
    }

    private MockResponse exchange(RecordedRequest ex) {
        if (ex.getRequestUrl() != null && "/ws".equals(ex.getRequestUrl().encodedPath())) return pushChannel(ex.getHeader("token"));
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = GSON.toJsonTree(dispatch(ex));
            answer.addProperty("errorCode", "0");
            answer.addProperty("errorMsg", "");
            answer.add("data", data);
        } catch (ApiError e) {
            answer.addProperty("errorCode", e.code);
            answer.addProperty("errorMsg", e.getMessage());
            answer.add("data", null);
        } catch (RuntimeException e) {
            answer.addProperty("errorCode", "500");
            answer.addProperty("errorMsg", "internal error: " + e);
            answer.add("data", null);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(answer));
    }

    private Object dispatch(RecordedRequest ex) throws ApiError {
        String path = ex.getRequestUrl() == null ? "" : ex.getRequestUrl().encodedPath();
        Handler handler = routes.get(path);
        if (handler == null) throw new ApiError("404", "unknown endpoint " + path);
        if (!"POST".equalsIgnoreCase(ex.getMethod())) throw new ApiError("405", "POST required");
        JsonObject body = parseBody(ex.getBody().readString(StandardCharsets.UTF_8));
        synchronized (state) {
            REQUEST.set(ex);
            try {
                return handler.handle(body, state.accountForToken(ex.getHeader("token")));
            } finally {
                REQUEST.remove();
            }
        }
    }

    private static final ThreadLocal<RecordedRequest> REQUEST = new ThreadLocal<>();

    /** A header of the request being handled (app-id, version-code...), or null. */
    public static String header(String name) {
        RecordedRequest r = REQUEST.get();
        return r == null ? null : r.getHeader(name);
    }

    /** The push channel of the token's session; an unknown token is told so (5201) and the socket closed. */
    private MockResponse pushChannel(String token) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (state.accountForToken(token) == null) {
                    socket.send("{\"code\":5201}");
                    socket.close(1008, "token error");
                } else {
                    sockets.put(socket, token);
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                sockets.remove(socket);
                socket.close(code, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                sockets.remove(socket);
            }
        });
    }

    /** Strict JSON object; an empty body counts as {}. */
    private static JsonObject parseBody(String text) throws ApiError {
        if (text.isBlank()) return new JsonObject();
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            JsonElement e = GSON.getAdapter(JsonElement.class).read(reader);
            if (!e.isJsonObject() || reader.peek() != JsonToken.END_DOCUMENT) throw new ApiError("400", "body must be a JSON object");
            return e.getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            throw new ApiError("400", "malformed JSON body");
        }
    }

    /** A string (or number, as text) field; null if absent or null. Objects/arrays are a malformed body. */
    public static String string(JsonObject body, String key) throws ApiError {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError("400", key + " must be a string");
        return e.getAsString();
    }

    /** A whole number given as a JSON number or a numeric string; null if absent or not a whole number. */
    public static Long parseLong(JsonObject body, String key) throws ApiError {
        String s = string(body, key);
        try {
            return s == null ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parseInt(JsonObject body, String key) throws ApiError {
        Long v = parseLong(body, key);
        return v == null || v != v.intValue() ? null : v.intValue();
    }
}
