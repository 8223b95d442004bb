// Stand-in for the app's backend, which cannot be had here: video calls. A call is created (by the user, or by a
// host toward the user), answered, refused or cancelled, started and finished; the RTC stand-in joins its channel
// here. Coins are charged per started minute at the host's price from the account's balance, the account's free
// call seconds first; the settlement and the rating are kept on the call. A host seeded with a recorded video answers
// the user's call with it (its url, whether it has sound, the messages she sends during it, each after its delay, and
// after how many seconds it blurs for a caller who is not VIP: blurred_second, 0 for a VIP). A call the user cannot
// pay, or a host who takes VIPs only (vip_only_hosts), is refused at create or pick-up with the day box's offers
// while today's ads are not all watched (8501 ads for coins to a VIP, 8502 ads for VIP), else 6003 coins / 6002 VIP.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class CallEndpoints {
    /** Errors the app maps to its store dialogs and messages. */
    public static final String NEED_VIP = "6002";
    public static final String NEED_COINS = "6003";
    public static final String HOST_UNAVAILABLE = "6004";
    public static final String NO_CALL = "6010";

    public static final class Evaluate {
        public int id;
        public String content;
    }

    private static final class Seed {
        String rtcAppId = "";
        long answerAfterMs = 1500;
        long ringTimeoutMs = 30000;
        Map<String, Integer> freeSeconds = new HashMap<>();
        List<Long> vipOnlyHosts = new ArrayList<>();
        List<Evaluate> praise = new ArrayList<>();
        List<Evaluate> badComments = new ArrayList<>();
        List<Program> programs = new ArrayList<>();
        /** Hosts who answer with a pre-recorded video: its url and settings (voice, scripted messages). */
        Map<String, JsonObject> recordedVideos = new HashMap<>();
    }

    public static final class Call {
        public long id;
        public String channel;
        public String token;
        public long userId;
        public long anchorId;
        public boolean outgoing;       // the user called the host
        public String source;
        public String status = "calling"; // calling, answered, refused, cancelled, missed, ended
        public long createdAt;
        public long startedAt;         // billing start (0 before call/start)
        public long endedAt;
        public int price;
        public int freeSeconds;        // free seconds this call may use
        public int chargedMinutes;
        public long consumed;
        public String endReason;
        public final Set<Long> members = new LinkedHashSet<>();
        public Integer ratingType;
        public String ratingTags;
    }

    private static final Map<BackendServer, CallEndpoints> OF = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The call endpoints of a running server (for tests acting as the host). */
    public static CallEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    private final BackendServer server;
    private final State state;
    private final Seed seed;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final Map<Long, Integer> freeLeft = new HashMap<>();
    private long nextId = 1;
    /** The server's clock; tests may move it on. */
    public long clockOffsetMs;

    public CallEndpoints(BackendServer server) throws IOException {
        this.server = server;
        this.state = server.state();
        Path file = server.seedFile("call.json");
        Seed s = Files.exists(file) ? new com.google.gson.GsonBuilder()
                .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(Files.readString(file), Seed.class) : null;
        seed = s == null ? new Seed() : s;
        seed.freeSeconds.forEach((id, secs) -> freeLeft.put(Long.parseLong(id), secs));
        OF.put(server, this);
        server.route("/api/call/create", BackendServer.auth(this::create));
        server.route("/api/call/status", BackendServer.auth((b, me) -> callJson(mine(b, me))));
        server.route("/api/call/pending", BackendServer.auth(this::pending));
        server.route("/api/call/cancel", BackendServer.auth(this::cancel));
        server.route("/api/call/agree", BackendServer.auth(this::agree));
        server.route("/api/call/refuse", BackendServer.auth(this::refuse));
        server.route("/api/call/start", BackendServer.auth(this::start));
        server.route("/api/call/heartbeat", BackendServer.auth(this::heartbeat));
        server.route("/api/call/hangup", BackendServer.auth(this::hangUp));
        server.route("/api/call/finish", BackendServer.auth(this::finish));
        server.route("/api/call/evaluate/list", BackendServer.auth(this::evaluateList));
        server.route("/api/call/mark", BackendServer.auth(this::mark));
        server.route("/api/app/config", BackendServer.auth((b, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("agora", seed.rtcAppId);
            return o;
        }));
        server.route("/rtc/join", this::rtcJoin);
        server.route("/rtc/leave", this::rtcLeave);
        programRoutes(server);
    }

    public long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    public synchronized Call call(String channel) {
        return calls.get(channel);
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls.values());
    }

    public synchronized int freeSecondsOf(long accountId) {
        return freeLeft.getOrDefault(accountId, 0);
    }

    /** A host calls the user (what the host's app does); the user's app hears of it by push. */
    public synchronized Call hostCalls(long anchorId, long userId) {
        State.Anchor anchor = state.anchor(anchorId);
        State.Account user = state.account(userId);
        if (anchor == null || user == null) throw new IllegalArgumentException("unknown host or user");
        return open(user, anchor, false, "host_call");
    }

    private Call open(State.Account me, State.Anchor anchor, boolean outgoing, String source) {
        Call c = new Call();
        c.id = nextId++;
        c.channel = "call_" + c.id + "_" + me.id + "_" + anchor.id;
        c.token = UUID.randomUUID().toString().replace("-", "");
        c.userId = me.id;
        c.anchorId = anchor.id;
        c.outgoing = outgoing;
        c.source = source;
        c.createdAt = now();
        c.price = anchor.price;
        c.freeSeconds = freeLeft.getOrDefault(me.id, 0);
        calls.put(c.channel, c);
        return c;
    }

    private Object create(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long anchorId = BackendServer.parseLong(body, "anchor_id");
        State.Anchor anchor = anchorId == null ? null : state.anchor(anchorId);
        if (anchor == null) throw new BackendServer.ApiError("404", "unknown host");
        if (anchor.online != 1) throw new BackendServer.ApiError(HOST_UNAVAILABLE, anchor.online == 2 ? "the host is busy" : "the host is offline");
        for (Call c : calls.values()) {
            if (c.userId == me.id && (c.status.equals("calling") || c.status.equals("answered"))) {
                throw new BackendServer.ApiError("6011", "already in a call");
            }
        }
        payWall(me, anchor);
        String source = BackendServer.string(body, "source");
        return callJson(open(me, anchor, true, source == null ? "" : source));
    }

    /**
     * Refuses a user the call with the host: a user without VIP of a host who takes VIPs only, or one
     * whose free seconds are used and whose balance is short of her minute. Like the day box, the
     * offer is to watch ads while today's are not all watched (VIP for the first, coins for a VIP).
     */
    private void payWall(State.Account me, State.Anchor anchor) throws BackendServer.ApiError {
        SignEndpoints sign = SignEndpoints.of(server);
        if (seed.vipOnlyHosts.contains(anchor.id) && !me.vip) {
            if (sign != null && sign.adsLeft(me, "vip")) throw new BackendServer.ApiError("8502", "VIP callers only: watch ads for VIP");
            throw new BackendServer.ApiError(NEED_VIP, "VIP callers only");
        }
        if (freeLeft.getOrDefault(me.id, 0) > 0 || me.diamonds >= anchor.price) return;
        if (me.vip && sign != null && sign.adsLeft(me, "coins")) throw new BackendServer.ApiError("8501", "not enough coins: watch ads for coins");
        throw new BackendServer.ApiError(NEED_COINS, "not enough coins");
    }

    private Object pending(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long anchorId = BackendServer.parseLong(body, "anchor_id");
        for (Call c : calls.values()) {
            if (c.userId == me.id && !c.outgoing && anchorId != null && c.anchorId == anchorId) {
                ring(c);
                if (c.status.equals("calling")) return callJson(c);
            }
        }
        throw new BackendServer.ApiError(NO_CALL, "no call from this host");
    }

    private Call mine(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String channel = BackendServer.string(body, "channel_name");
        Call c = channel == null ? null : calls.get(channel);
        if (c == null || c.userId != me.id) throw new BackendServer.ApiError(NO_CALL, "no such call");
        ring(c);
        return c;
    }

    /** What happens on the host's side while it rings: an online host answers the user's call after a while. */
    private void ring(Call c) {
        if (!c.status.equals("calling")) return;
        long waited = now() - c.createdAt;
        State.Anchor anchor = state.anchor(c.anchorId);
        if (c.outgoing && anchor != null && anchor.online == 1 && waited >= seed.answerAfterMs) {
            c.status = "answered";
        } else if (waited >= seed.ringTimeoutMs) {
            c.status = "missed";
            c.endedAt = now();
        }
    }

    private Object cancel(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        if (c.status.equals("calling")) {
            c.status = "cancelled";
            c.endedAt = now();
        }
        return callJson(c);
    }

    private Object agree(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        if (c.outgoing || !c.status.equals("calling")) throw new BackendServer.ApiError(NO_CALL, "the call is over");
        State.Anchor anchor = state.anchor(c.anchorId);
        if (anchor != null) payWall(me, anchor); // refused, the call rings on
        c.status = "answered";
        return callJson(c);
    }

    private Object refuse(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        if (c.outgoing && c.startedAt == 0) {
            // the caller declines their own call before it began: it ends (cancelled while it rang)
            end(c, me, now(), "refused by the caller");
            return callJson(c);
        }
        if (c.outgoing || !c.status.equals("calling")) throw new BackendServer.ApiError(NO_CALL, "the call is over");
        c.status = "refused";
        c.endedAt = now();
        return callJson(c);
    }

    private Object start(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        if (!c.status.equals("answered")) throw new BackendServer.ApiError(NO_CALL, "the call is not connected");
        if (c.startedAt == 0) c.startedAt = now();
        return billing(c, me);
    }

    private Object heartbeat(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        return billing(c, me);
    }

    /** Charges each started minute past the free seconds; ends the call when a minute cannot be paid. */
    private void charge(Call c, State.Account me, long at) {
        if (c.startedAt == 0 || !c.status.equals("answered")) return;
        long paidMs = (at - c.startedAt) - c.freeSeconds * 1000L;
        int due = paidMs < 0 ? 0 : (int) (paidMs / 60000) + 1;
        while (c.chargedMinutes < due) {
            if (me.diamonds < c.price) {
                end(c, me, c.startedAt + c.freeSeconds * 1000L + c.chargedMinutes * 60000L, "balance");
                return;
            }
            me.diamonds -= c.price;
            c.consumed += c.price;
            c.chargedMinutes++;
        }
    }

    private void end(Call c, State.Account me, long at, String reason) {
        if (c.status.equals("calling")) {
            c.status = "cancelled";
        } else if (c.status.equals("answered")) {
            c.status = "ended";
            if (c.startedAt > 0) {
                long used = Math.min(c.freeSeconds, Math.max(0, (at - c.startedAt) / 1000));
                freeLeft.put(me.id, Math.max(0, freeLeft.getOrDefault(me.id, 0) - (int) used));
            }
        } else {
            return;
        }
        c.endedAt = at;
        c.endReason = reason;
        c.members.clear();
    }

    private JsonObject billing(Call c, State.Account me) {
        long at = now();
        charge(c, me, at);
        JsonObject o = callJson(c);
        long elapsed = c.startedAt == 0 ? 0 : ((c.endedAt > 0 ? c.endedAt : at) - c.startedAt) / 1000;
        o.addProperty("duration", elapsed);
        o.addProperty("free_call", c.freeSeconds > 0);
        o.addProperty("free_left_second", c.freeSeconds);
        o.addProperty("balance", me.diamonds);
        o.addProperty("consumed", c.consumed);
        // the next minute cannot be paid: the app offers the store
        o.addProperty("low_balance", c.status.equals("answered") && me.diamonds < c.price);
        return o;
    }

    private Object hangUp(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        long at = now();
        charge(c, me, at);
        end(c, me, at, BackendServer.string(body, "reason"));
        return settlement(c, me);
    }

    private Object finish(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Call c = mine(body, me);
        long at = now();
        charge(c, me, at);
        end(c, me, at, "finish");
        return settlement(c, me);
    }

    private JsonObject settlement(Call c, State.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("consumed", c.consumed);
        o.addProperty("balance", me.diamonds);
        o.addProperty("duration", c.startedAt == 0 || c.endedAt == 0 ? 0 : (c.endedAt - c.startedAt) / 1000);
        o.addProperty("status", c.status);
        return o;
    }

    private Object evaluateList(JsonObject body, State.Account me) {
        JsonObject o = new JsonObject();
        Gson gson = new Gson();
        o.add("praise", gson.toJsonTree(seed.praise));
        o.add("bad_comments", gson.toJsonTree(seed.badComments));
        return o;
    }

    private Object mark(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String channel = BackendServer.string(body, "project");
        Call c = channel == null ? null : calls.get(channel);
        Long anchorId = BackendServer.parseLong(body, "anchor_id");
        if (c == null || c.userId != me.id || anchorId == null || c.anchorId != anchorId) throw new BackendServer.ApiError(NO_CALL, "no such call");
        Integer type = BackendServer.parseInt(body, "marks_type");
        String tags = BackendServer.string(body, "maid");
        if (type == null || (type != 1 && type != 2) || tags == null || tags.isBlank()) throw new BackendServer.ApiError("400", "rating and tags required");
        List<Evaluate> allowed = type == 1 ? seed.praise : seed.badComments;
        for (String id : tags.split(",")) {
            if (allowed.stream().noneMatch(e -> String.valueOf(e.id).equals(id.trim()))) throw new BackendServer.ApiError("400", "unknown tag " + id);
        }
        c.ratingType = type;
        c.ratingTags = tags;
        return null;
    }

    private Object rtcJoin(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        Call c = calls.get(BackendServer.string(body, "channel"));
        Long uid = BackendServer.parseLong(body, "uid");
        if (c == null || uid == null || !seed.rtcAppId.equals(BackendServer.string(body, "app_id"))
                || !c.token.equals(BackendServer.string(body, "token")) || uid != c.userId) {
            throw new BackendServer.ApiError("110", "invalid token or channel");
        }
        ring(c);
        if (!c.status.equals("answered")) throw new BackendServer.ApiError("110", "the call is not connected");
        c.members.add(uid);
        c.members.add(c.anchorId); // the host is in the channel once the call is answered
        JsonArray peers = new JsonArray();
        for (long m : c.members) if (m != uid) peers.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("call_id", String.valueOf(c.id));
        o.add("peers", peers);
        return o;
    }

    private Object rtcLeave(JsonObject body, State.Account ignored) throws BackendServer.ApiError {
        Call c = calls.get(BackendServer.string(body, "channel"));
        Long uid = BackendServer.parseLong(body, "uid");
        if (c != null && uid != null) c.members.remove(uid);
        return null;
    }

    private JsonObject callJson(Call c) {
        State.Anchor a = state.anchor(c.anchorId);
        JsonObject o = new JsonObject();
        o.addProperty("call_id", String.valueOf(c.id));
        o.addProperty("channel_name", c.channel);
        o.addProperty("token", c.token);
        o.addProperty("agora_id", String.valueOf(c.userId));
        o.addProperty("remote_id", String.valueOf(c.anchorId));
        o.addProperty("status", c.status);
        o.addProperty("outgoing", c.outgoing);
        o.addProperty("price", c.price);
        o.addProperty("free_seconds", c.freeSeconds);
        o.add("anchor", anchorJson(a));
        JsonObject recorded = c.outgoing ? seed.recordedVideos.get(String.valueOf(c.anchorId)) : null;
        if (recorded != null) {
            // the host's recording plays in place of the channel; her scripted messages come with it
            o.addProperty("video_url", recorded.get("video_url").getAsString());
            JsonObject fake = recorded.getAsJsonObject("fake_video").deepCopy();
            State.Account caller = state.account(c.userId);
            if (caller != null && caller.vip) fake.addProperty("blurred_second", 0); // the blur sells VIP: a VIP's stays clear
            o.add("fake_video", fake);
            JsonObject callConfig = new JsonObject();
            callConfig.add("channel_news", fake.get("channel_news"));
            o.getAsJsonObject("anchor").add("call_config", callConfig);
        }
        return o;
    }

    static JsonObject anchorJson(State.Anchor a) {
        JsonObject o = new JsonObject();
        if (a == null) return o;
        o.addProperty("id", a.id);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        o.addProperty("price", a.price);
        o.addProperty("online", a.online);
        o.addProperty("version", "1.2.0");
        JsonObject location = new JsonObject();
        location.addProperty("country_name", a.country);
        o.add("location", location);
        return o;
    }

    // Programs (paid shows) a host offers in a call or chat: the list, and buying one with coins at the
    // server's price (a price sent by the app is not trusted); too few coins give NEED_COINS.

    public static final class Program {
        public int programId;
        public String programName;
        public int programPrice;
        public int second;
        public int type;               // 1 official, else the host's own
    }

    /** One bought program. */
    public static final class ProgramOrder {
        public long userId;
        public long anchorId;
        public int programId;
        public long coins;
        public String pointType;
        public String project;
    }

    private final List<ProgramOrder> programOrders = new ArrayList<>();

    private void programRoutes(BackendServer server) {
        server.route("/api/program/list", BackendServer.auth(this::programList));
        server.route("/api/program/place", BackendServer.auth(this::placeProgram));
        server.route("/api/program/points", BackendServer.auth(this::placeProgram));
    }

    public synchronized List<ProgramOrder> programOrders() {
        return new ArrayList<>(programOrders);
    }

    private State.Anchor programHost(JsonObject body) throws BackendServer.ApiError {
        Long anchorId = BackendServer.parseLong(body, "anchor_id");
        State.Anchor anchor = anchorId == null ? null : state.anchor(anchorId);
        if (anchor == null) throw new BackendServer.ApiError("1404", "unknown host");
        return anchor;
    }

    private synchronized Object programList(JsonObject body, State.Account me) throws BackendServer.ApiError {
        programHost(body);
        Map<String, Object> data = new HashMap<>();
        data.put("list", seed.programs);
        return data;
    }

    private synchronized Object placeProgram(JsonObject body, State.Account me) throws BackendServer.ApiError {
        State.Anchor anchor = programHost(body);
        Integer programId = BackendServer.parseInt(body, "program_id");
        Program program = null;
        for (Program p : seed.programs) if (programId != null && p.programId == programId) program = p;
        if (program == null) throw new BackendServer.ApiError("1405", "unknown program");
        if (me.diamonds < program.programPrice) throw new BackendServer.ApiError(NEED_COINS, "not enough coins");
        me.diamonds -= program.programPrice;
        ProgramOrder order = new ProgramOrder();
        order.userId = me.id;
        order.anchorId = anchor.id;
        order.programId = program.programId;
        order.coins = program.programPrice;
        order.pointType = BackendServer.string(body, "point_type");
        order.project = BackendServer.string(body, "project");
        programOrders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", me.diamonds);
        return data;
    }
}
