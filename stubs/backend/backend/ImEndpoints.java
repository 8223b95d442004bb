// Stand-in for the app's messaging backend and the RTM messaging service's relay, which cannot be
// had here: IM tokens, peer-message queues, the IM user data, intimacy (seeded in im.json, grown by
// messages and gifts), the hosts who liked the user, do-not-disturb and the official account
// (im.json: its account id and the messages it has sent, waiting in their users' queues), all
// computed from the request and the shared State.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ImEndpoints {
    private final State state;
    /** Messaging token → user id it was issued to. */
    private final Map<String, Long> rtmTokens = new HashMap<>();
    /** Logged-in messaging token → user id. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** Peer messages waiting for their receiver: user id → {peer_id, text}. */
    private final Map<Long, ArrayDeque<JsonObject>> inboxes = new HashMap<>();

    /** One seeded intimacy: the user's start value with a host. */
    static final class Intimacy {
        long userId;
        long anchorId;
        int value;
    }

    /** A host who liked the user. */
    static final class Like {
        long userId;
        long anchorId;
    }

    /** The official account (an account of seed.json) and the messages it has sent, waiting for their users. */
    static final class Official {
        long id;
        List<Notice> messages = new ArrayList<>();
    }

    /** A message body the official account sent to a user. */
    static final class Notice {
        long userId;
        JsonObject body;
    }

    private static final class Seed {
        List<Intimacy> intimacy = new ArrayList<>();
        List<Like> likes = new ArrayList<>();
        Official official = new Official();
    }

    private static final Map<BackendServer, ImEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());
    static final int LIKES_PAGE = 10;

    private final BackendServer server;
    private final Seed seed;
    /** "user:host" → messages the user sent the host over the relay. */
    private final Map<String, Integer> sent = new HashMap<>();
    /** Users who turned do-not-disturb on. */
    private final java.util.Set<Long> disturbOn = new java.util.HashSet<>();

    /** The messaging endpoints of a running backend (the profile's intimacy reads it). */
    public static ImEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    public ImEndpoints(BackendServer server) {
        this.server = server;
        this.state = server.state();
        try {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("im.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        OF.put(server, this);
        long official = seed.official.id;
        for (Notice n : seed.official.messages) {
            JsonObject text = n.body.deepCopy();
            text.addProperty("message_id", UUID.randomUUID().toString());
            text.addProperty("channel_id", Math.min(n.userId, official) + "" + Math.max(n.userId, official));
            text.addProperty("sender_id", String.valueOf(official));
            text.addProperty("receiver_id", String.valueOf(n.userId));
            queue(n.userId, official, text.toString());
        }
        server.route("/api/im/intimacy", BackendServer.auth(this::intimacyList));
        server.route("/api/im/like/visitors", BackendServer.auth(this::likeVisitors));
        server.route("/api/im/like/pay_info", BackendServer.auth(this::likePayInfo));
        server.route("/api/im/disturb/get", BackendServer.auth((b, me) -> disturb(me)));
        server.route("/api/im/disturb/set", BackendServer.auth(this::setDisturb));
        server.route("/api/im/token", BackendServer.auth(this::token));
        server.route("/api/im/rtm/login", this::rtmLogin);
        server.route("/api/im/rtm/logout", this::rtmLogout);
        server.route("/api/im/rtm/send", this::rtmSend);
        server.route("/api/im/rtm/pull", this::rtmPull);
        server.route("/api/im/user/info", BackendServer.auth(this::userInfo));
        BackendServer.Handler config = server.handler("/api/app/config");
        server.route("/api/app/config", BackendServer.auth((b, me) -> {
            Object base = config == null ? null : config.handle(b, me);
            JsonObject o = base instanceof JsonObject ? (JsonObject) base : new JsonObject();
            o.addProperty("official", seed.official.id);
            return o;
        }));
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
        synchronized (this) {
            queue(peer, from, BackendServer.string(body, "text"));
            sent.merge(from + ":" + peer, 1, Integer::sum);
        }
        return null;
    }

    /** Puts a message (its sender and its text as the sender's app sent it) in peer's inbox. */
    private synchronized void queue(long peer, long from, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("peer_id", String.valueOf(from));
        m.addProperty("text", text);
        inboxes.computeIfAbsent(peer, k -> new ArrayDeque<>()).add(m);
    }

    /** The messages waiting for peer (a host, whose app is not here), as their senders' apps sent them. */
    public synchronized java.util.List<JsonObject> inbox(long peer) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        ArrayDeque<JsonObject> inbox = inboxes.get(peer);
        if (inbox != null) for (JsonObject m : inbox) list.add(com.google.gson.JsonParser.parseString(m.get("text").getAsString()).getAsJsonObject());
        return list;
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

    /**
     * The user's intimacy with a host: the seeded start value, one per message the user sent her
     * and the coins of the gifts the user gave her.
     */
    public synchronized int intimacy(long userId, long anchorId) {
        int value = sent.getOrDefault(userId + ":" + anchorId, 0);
        for (Intimacy i : seed.intimacy) if (i.userId == userId && i.anchorId == anchorId) value += i.value;
        GiftEndpoints gifts = GiftEndpoints.of(server);
        if (gifts != null) for (GiftEndpoints.Received r : gifts.receivedBy(anchorId)) if (r.from == userId) value += (int) r.coins;
        return value;
    }

    /** The hosts of one tier with the user's intimacy: "friends" 1 to 99, "super" 100 and up. */
    private Object intimacyList(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String type = BackendServer.string(body, "request_type");
        if (!"friends".equals(type) && !"super".equals(type)) throw new BackendServer.ApiError("400", "request_type is friends or super");
        JsonArray list = new JsonArray();
        for (State.Anchor a : state.anchors()) {
            int value = intimacy(me.id, a.id);
            if ("friends".equals(type) ? value >= 1 && value < 100 : value >= 100) {
                JsonObject o = new JsonObject();
                o.addProperty("anchor_id", String.valueOf(a.id));
                o.addProperty("intimate_value", value);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The hosts who liked the user, LIKES_PAGE a page (page from 1), with the total; VIPs see them unlocked. */
    private Object likeVisitors(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer page = BackendServer.parseInt(body, "page");
        if (page == null || page < 1) throw new BackendServer.ApiError("400", "page starts at 1");
        List<State.Anchor> likers = new ArrayList<>();
        for (Like l : seed.likes) if (l.userId == me.id && state.anchor(l.anchorId) != null) likers.add(state.anchor(l.anchorId));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LIKES_PAGE; i < Math.min(likers.size(), page * LIKES_PAGE); i++) {
            State.Anchor a = likers.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("nickname", a.nickname);
            o.addProperty("avatar", a.avatar);
            o.addProperty("online", a.online);
            o.addProperty("intimate_value", intimacy(me.id, a.id));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", likers.size());
        data.addProperty("unlock", me.vip);
        return data;
    }

    /** Seeing who likes the user is for VIPs: others get 8001, the VIP offer. */
    private Object likePayInfo(JsonObject body, State.Account me) throws BackendServer.ApiError {
        if (!me.vip) throw new BackendServer.ApiError("8001", "VIP only");
        return null;
    }

    private synchronized Object disturb(State.Account me) {
        JsonObject data = new JsonObject();
        data.addProperty("is_switch", disturbOn.contains(me.id));
        return data;
    }

    /** Turns the user's do-not-disturb over and answers the new state. */
    private synchronized Object setDisturb(JsonObject body, State.Account me) {
        if (!disturbOn.remove(me.id)) disturbOn.add(me.id);
        return disturb(me);
    }
}
