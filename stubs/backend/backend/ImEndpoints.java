// Stand-in for the app's messaging backend and the RTM messaging service's relay, which cannot be
// had here: IM tokens, peer-message queues, the IM user data, intimacy, visitors and
// do-not-disturb, all computed from the request and the shared State.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ImEndpoints {
    private final State state;
    /** Messaging token → user id it was issued to. */
    private final Map<String, Long> rtmTokens = new HashMap<>();
    /** Logged-in messaging token → user id. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** Peer messages waiting for their receiver: user id → {peer_id, text}. */
    private final Map<Long, ArrayDeque<JsonObject>> inboxes = new HashMap<>();

    public ImEndpoints(BackendServer server) {
        this.state = server.state();
        server.route("/api/im/token", BackendServer.auth(this::token));
        server.route("/api/im/rtm/login", this::rtmLogin);
        server.route("/api/im/rtm/logout", this::rtmLogout);
        server.route("/api/im/rtm/send", this::rtmSend);
        server.route("/api/im/rtm/pull", this::rtmPull);
        server.route("/api/im/user/info", BackendServer.auth(this::userInfo));
    }

    private Object token(JsonObject body, State.Account me) {
        String token = UUID.randomUUID().toString().replace("-", "");
        rtmTokens.put(token, me.id);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", String.valueOf(me.id));
        data.addProperty("rtm_token", token);
        return data;
    }

    private Object rtmLogin(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        String token = BackendServer.string(body, "token");
        Long userId = BackendServer.parseLong(body, "user_id");
        Long owner = token == null ? null : rtmTokens.get(token);
        if (owner == null || !owner.equals(userId)) throw new BackendServer.ApiError("101", "invalid messaging token");
        sessions.put(token, owner);
        return null;
    }

    private Object rtmLogout(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        sessions.remove(BackendServer.string(body, "token"));
        return null;
    }

    private long session(JsonObject body) throws BackendServer.ApiError {
        String token = BackendServer.string(body, "token");
        Long id = token == null ? null : sessions.get(token);
        if (id == null) throw new BackendServer.ApiError("102", "not logged in to messaging");
        return id;
    }

    private boolean known(long id) {
        return state.account(id) != null || state.anchor(id) != null;
    }

    private Object rtmSend(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        long from = session(body);
        Long peer = BackendServer.parseLong(body, "peer_id");
        if (peer == null || !known(peer)) throw new BackendServer.ApiError("103", "peer unreachable");
        JsonObject m = new JsonObject();
        m.addProperty("peer_id", String.valueOf(from));
        m.addProperty("text", BackendServer.string(body, "text"));
        inboxes.computeIfAbsent(peer, k -> new ArrayDeque<>()).add(m);
        return null;
    }

    private Object rtmPull(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        ArrayDeque<JsonObject> inbox = inboxes.remove(session(body));
        JsonArray list = new JsonArray();
        if (inbox != null) inbox.forEach(list::add);
        return list;
    }

    private Object userInfo(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long uid = BackendServer.parseLong(body, "uid");
        State.Anchor anchor = uid == null ? null : state.anchor(uid);
        State.Account account = uid == null ? null : state.account(uid);
        if (anchor == null && account == null) throw new BackendServer.ApiError("404", "no such user");
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(uid));
        u.addProperty("nickname", anchor != null ? anchor.nickname : account.nickname);
        u.addProperty("avatar", anchor != null ? anchor.avatar : account.avatar);
        u.addProperty("country_icon", anchor != null ? anchor.country : "");
        int online = anchor == null ? 0 : anchor.online;
        u.addProperty("online_status", online == 1 ? 3 : online == 2 ? 2 : 1);
        return u;
    }
}
