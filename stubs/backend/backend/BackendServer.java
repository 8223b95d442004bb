// Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1
// speaking the app's protocol, computing every answer from the request and the in-memory State.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Every endpoint is POST /api/... with a JSON object body; every answer is HTTP 200 with
 * {"errorCode":"0","errorMsg":"","data":...}. The user endpoints are here; each other area of the app has
 * its endpoints in its own class backend.<Area>Endpoints (constructor taking this server), found by name.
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

    private final HttpServer server;
    private volatile State state;
    private final Path seedFile;
    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(HttpServer server, State state, Path seedFile) {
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

    /** The app's areas whose endpoints live in classes of their own. */
    private static final String[] AREAS = {"Login", "Mine", "Im", "Chat", "Home", "Ugc", "Call", "Store", "Gift", "Sign", "App"};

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
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer backend = new BackendServer(http, state, seedFile);
        http.createContext("/", backend::exchange);
        http.start();
        return backend;
    }

    /** Command line: java backend.BackendServer [port, default 8080] [seed file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer b = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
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
        data.addProperty("token", state.issueToken(a));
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

    private void exchange(HttpExchange ex) throws IOException {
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
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException, ApiError {
        String path = ex.getRequestURI().getPath();
        Handler handler = routes.get(path);
        if (handler == null) throw new ApiError("404", "unknown endpoint " + path);
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) throw new ApiError("405", "POST required");
        JsonObject body = parseBody(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        synchronized (state) {
            return handler.handle(body, state.accountForToken(ex.getRequestHeaders().getFirst("token")));
        }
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
