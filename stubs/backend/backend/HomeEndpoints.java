// Stand-in for the app's backend, which cannot be had here: the Home tab's endpoints (host list, filters,
// A/B config, say-hi, profiles, comments, likes, ranks, broadcasts, ads, sign-in config,
// reward, system config) over the shared State and this area's own data (seeded from home.json).
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Hosts are listed online first (1 online, 2 busy, 0 offline), then by id, page_size a page, filtered by
 * content language ("ALL" or none: every host). Likes toggle per user and add to the host's seeded count;
 * ranks add gift coins (GiftEndpoints) to the seeded charm (hosts) and fortune (users) scores.
 */
public final class HomeEndpoints {

    private static final class Seed {
        int pageSize = 6;
        String indexList = "double_list";
        int sayHiCount = 3;
        boolean discoverIsOpen;
        List<String> adsViewPages = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        List<Broadcast> broadcasts = new ArrayList<>();
        Map<Long, Long> fortune = new HashMap<>();
        List<Host> hosts = new ArrayList<>();
    }

    private static final class Ad {
        int id;
        int type;
        String widePic = "";
    }

    private static final class Broadcast {
        String type;
        String content;
        String nickname;
        String avatar = "";
    }

    private static final class Label {
        String title;
        List<String> sub = new ArrayList<>();
    }

    private static final class Comment {
        String nickname;
        String avatar = "";
        String content;
        int score;
    }

    /** A host's profile fields beyond State.Anchor. */
    private static final class Host {
        long id;
        int levels;
        String height = "";
        String weight = "";
        int likes;
        long charm;
        float connRate;
        List<Label> labels = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    private static final Map<BackendServer, HomeEndpoints> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    private final State state;
    private final Seed seed;
    private final Map<Long, Host> hosts = new HashMap<>();
    private final Map<Long, Set<Long>> likes = new HashMap<>();       // account -> hosts it likes
    private final Map<Long, Set<Long>> greeted = new HashMap<>();     // account -> hosts it said hi to

    public HomeEndpoints(BackendServer server) {
        this.server = server;
        state = server.state();
        try {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("home.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Host h : seed.hosts) hosts.put(h.id, h);
        BY_SERVER.put(server, this);
        server.route("/api/home/anchor/list", BackendServer.auth(this::anchorList));
        server.route("/api/home/country", BackendServer.auth((b, me) -> languages()));
        server.route("/api/home/sayhi/list", BackendServer.auth(this::sayHiList));
        server.route("/api/home/sayhi", BackendServer.auth(this::sayHi));
        server.route("/api/home/anchor/profile", BackendServer.auth(this::profile));
        server.route("/api/home/anchor/comments", BackendServer.auth(this::comments));
        server.route("/api/home/anchor/like", BackendServer.auth(this::like));
        server.route("/api/home/recommend", BackendServer.auth(this::recommend));
        server.route("/api/home/rank", BackendServer.auth(this::rank));
        server.route("/api/common/broadcast", BackendServer.auth((b, me) -> broadcasts()));
        server.route("/api/common/ads", BackendServer.auth(this::ads));
        server.route("/api/common/ads_view", BackendServer.auth(this::adsView));
        server.route("/api/common/sign_in_config", BackendServer.auth(this::signInConfig));
        server.route("/api/user/ab_config", BackendServer.auth((b, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("index_list", seed.indexList);
            return o;
        }));
        server.route("/api/user/reward", BackendServer.auth(this::reward));
        server.route("/api/app/system_config", BackendServer.auth((b, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("isDiscover_is_open", seed.discoverIsOpen);
            return o;
        }));
    }

    /** This area's endpoints of a running server (for tests). */
    public static HomeEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    public synchronized boolean likes(long account, long anchor) {
        return likes.getOrDefault(account, Set.of()).contains(anchor);
    }

    public synchronized Set<Long> greetedBy(long account) {
        return new HashSet<>(greeted.getOrDefault(account, Set.of()));
    }

    // ---- endpoints ----

    private synchronized Object anchorList(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer page = BackendServer.parseInt(body, "page");
        if (page == null || page < 1) throw new BackendServer.ApiError("400", "page must be 1 or more");
        String language = BackendServer.string(body, "language");
        boolean all = language == null || language.isEmpty() || language.equalsIgnoreCase("ALL");
        List<State.Anchor> matching = new ArrayList<>();
        for (State.Anchor a : byOnline()) if (all || a.language.equals(language)) matching.add(a);
        JsonArray list = new JsonArray();
        int from = (page - 1) * seed.pageSize;
        for (int i = from; i < Math.min(from + seed.pageSize, matching.size()); i++) list.add(anchorJson(matching.get(i), me));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("recommend", false);
        data.add("config", voiceConfig());
        return data;
    }

    /** The list filter: "ALL" first, then the content languages. */
    private Object languages() {
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("code", "ALL");
        all.addProperty("name", "All");
        all.addProperty("icon", "");
        list.add(all);
        for (State.Language l : state.languages()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l.code);
            o.addProperty("name", l.enName);
            o.addProperty("icon", l.icon);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** New users (who have greeted no one yet) get online hosts of their content language first. */
    private synchronized Object sayHiList(JsonObject body, State.Account me) {
        JsonArray list = new JsonArray();
        if (greeted.getOrDefault(me.id, Set.of()).isEmpty()) {
            List<State.Anchor> online = new ArrayList<>();
            for (State.Anchor a : state.anchors()) if (a.online == 1) online.add(a);
            online.sort(Comparator.comparing((State.Anchor a) -> !a.language.equals(me.favLanguage)));
            for (State.Anchor a : online.subList(0, Math.min(seed.sayHiCount, online.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.id);
                o.addProperty("nickname", a.nickname);
                o.addProperty("avatar", a.avatar);
                o.addProperty("hi_text", a.introduction);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private synchronized Object sayHi(JsonObject body, State.Account me) throws BackendServer.ApiError {
        JsonElement ids = body.get("anchor_id_list");
        if (ids != null && ids.isJsonPrimitive()) ids = JsonParser.parseString(ids.getAsString());
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            throw new BackendServer.ApiError("400", "anchor_id_list must be a list of hosts");
        }
        Set<Long> sent = new LinkedHashSet<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            long id = e.getAsLong();
            if (state.anchor(id) == null) throw new BackendServer.ApiError("1301", "unknown host " + id);
            sent.add(id);
        }
        greeted.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).addAll(sent);
        return null;
    }

    private synchronized Object profile(JsonObject body, State.Account me) throws BackendServer.ApiError {
        State.Anchor a = anchor(body, "anchor_id");
        Host h = host(a.id);
        JsonObject data = new JsonObject();
        data.add("anchor", anchorJson(a, me));
        JsonObject profile = new JsonObject();
        profile.addProperty("likes", likeCount(a.id));
        profile.addProperty("online", a.online);
        profile.addProperty("conn_rate", h.connRate);
        data.add("profile", profile);
        data.addProperty("checkLike", likes(me.id, a.id) ? 1 : 0);
        JsonArray albums = new JsonArray();
        for (String r : a.albums) {
            JsonObject o = new JsonObject();
            o.addProperty("resource", r);
            albums.add(o);
        }
        data.add("albums", albums);
        JsonArray labels = new JsonArray();
        for (Label l : h.labels) {
            JsonObject o = new JsonObject();
            o.addProperty("title", l.title);
            JsonArray sub = new JsonArray();
            for (String s : l.sub) {
                JsonObject n = new JsonObject();
                n.addProperty("name", s);
                sub.add(n);
            }
            o.add("sub", sub);
            labels.add(o);
        }
        data.add("labels", labels);
        data.add("config", voiceConfig());
        return data;
    }

    /** The host's comments, the count of each comment text, and the mean score to one decimal. */
    private synchronized Object comments(JsonObject body, State.Account me) throws BackendServer.ApiError {
        List<Comment> comments = host(anchor(body, "anchor_id").id).comments;
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        JsonArray marks = new JsonArray();
        double total = 0;
        for (Comment c : comments) {
            counts.merge(c.content, 1, Integer::sum);
            total += c.score;
            JsonObject o = new JsonObject();
            o.addProperty("nickname", c.nickname);
            o.addProperty("avatar", c.avatar);
            o.addProperty("content", c.content);
            o.addProperty("score", c.score);
            marks.add(o);
        }
        JsonArray markCount = new JsonArray();
        counts.forEach((content, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("content", content);
            o.addProperty("mask_total", n);
            markCount.add(o);
        });
        JsonObject data = new JsonObject();
        data.addProperty("list_total", comments.size());
        data.add("mark_count", markCount);
        data.add("mark_list", marks);
        data.addProperty("mark_score", String.format(Locale.ROOT, "%.1f", comments.isEmpty() ? 0 : total / comments.size()));
        return data;
    }

    /** Toggles the user's like of the host. */
    private synchronized Object like(JsonObject body, State.Account me) throws BackendServer.ApiError {
        State.Anchor a = anchor(body, "be_like");
        Set<Long> mine = likes.computeIfAbsent(me.id, k -> new HashSet<>());
        if (!mine.remove(a.id)) mine.add(a.id);
        return null;
    }

    /** Online hosts the user does not like yet, for the "other girls" dialog. */
    private synchronized Object recommend(JsonObject body, State.Account me) {
        JsonArray list = new JsonArray();
        int online = 0;
        for (State.Anchor a : state.anchors()) {
            if (a.online != 1) continue;
            online++;
            if (!likes(me.id, a.id)) list.add(anchorJson(a, me));
        }
        JsonObject data = new JsonObject();
        data.addProperty("anchor_count", list.size());
        data.addProperty("total", online);
        data.add("list", list);
        return data;
    }

    /** rank_type 1: hosts by charm (seeded + gift coins received); 2: users by fortune (seeded + gift coins sent). */
    private synchronized Object rank(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer type = BackendServer.parseInt(body, "rank_type");
        if (type == null || type < 1 || type > 2) throw new BackendServer.ApiError("400", "rank_type must be 1 or 2");
        Map<Long, Long> score = new HashMap<>();
        GiftEndpoints gifts = GiftEndpoints.of(server);
        for (State.Anchor a : state.anchors()) {
            if (type == 1) score.merge(a.id, host(a.id).charm, Long::sum);
            if (gifts == null) continue;
            for (GiftEndpoints.Received r : gifts.receivedBy(a.id)) score.merge(type == 1 ? a.id : r.from, r.coins, Long::sum);
        }
        if (type == 2) seed.fortune.forEach((id, s) -> score.merge(id, s, Long::sum));
        JsonArray list = new JsonArray();
        score.entrySet().stream()
                .filter(e -> e.getValue() > 0)
                .sorted(Map.Entry.<Long, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", e.getKey());
                    if (type == 1) {
                        State.Anchor a = state.anchor(e.getKey());
                        o.addProperty("nickname", a.nickname);
                        o.addProperty("avatar", a.avatar);
                    } else {
                        State.Account u = state.account(e.getKey());
                        o.addProperty("nickname", u == null ? "User" + e.getKey() : u.nickname);
                        o.addProperty("avatar", u == null ? "" : u.avatar);
                    }
                    o.addProperty("score", e.getValue());
                    list.add(o);
                });
        return list;
    }

    /** Gift broadcasts from the gifts hosts received (newest first), after the seeded ones; pay ones as seeded. */
    private synchronized Object broadcasts() {
        JsonArray gift = new JsonArray();
        JsonArray pay = new JsonArray();
        for (Broadcast b : seed.broadcasts) ("pay".equals(b.type) ? pay : gift).add(broadcastJson(b.type, b.content, b.nickname, b.avatar));
        GiftEndpoints gifts = GiftEndpoints.of(server);
        if (gifts != null) {
            for (State.Anchor a : state.anchors()) {
                for (GiftEndpoints.Received r : gifts.receivedBy(a.id)) {
                    State.Account from = state.account(r.from);
                    gift.add(broadcastJson("gift", "sent " + r.amount + " gift(s) to " + a.nickname,
                            from == null ? "User" + r.from : from.nickname, from == null ? "" : from.avatar));
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("gift", gift);
        list.add("pay", pay);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object ads(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer type = BackendServer.parseInt(body, "type");
        if (type == null) throw new BackendServer.ApiError("400", "type required");
        JsonArray list = new JsonArray();
        for (Ad ad : seed.ads) {
            if (ad.type != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", ad.id);
            o.addProperty("wide_pic", ad.widePic);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Whether the page (or page_type) shows an interstitial; VIP users see none. */
    private Object adsView(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String page = BackendServer.string(body, "page");
        if (page == null) page = BackendServer.string(body, "page_type");
        JsonObject data = new JsonObject();
        data.addProperty("isView", !me.vip && page != null && seed.adsViewPages.contains(page));
        return data;
    }

    /** first: the user never signed in; checkin: the user signed in today (SignEndpoints). */
    private Object signInConfig(JsonObject body, State.Account me) {
        SignEndpoints sign = SignEndpoints.of(server);
        JsonObject data = new JsonObject();
        data.addProperty("first", sign == null || !sign.everSignedIn(me.id));
        data.addProperty("checkin", sign != null && sign.signedInToday(me.id));
        return data;
    }

    /** The new-user reward: the free call seconds the user has left (CallEndpoints), and the balance. */
    private Object reward(JsonObject body, State.Account me) {
        CallEndpoints calls = CallEndpoints.of(server);
        JsonObject data = new JsonObject();
        data.addProperty("seconds", calls == null ? 0 : calls.freeSecondsOf(me.id));
        data.addProperty("free_cards", 0);
        data.addProperty("diamonds", me.diamonds);
        return data;
    }

    // ---- shapes ----

    private List<State.Anchor> byOnline() {
        List<State.Anchor> all = state.anchors();
        all.sort(Comparator.comparingInt((State.Anchor a) -> a.online == 1 ? 0 : a.online == 2 ? 1 : 2)
                .thenComparingLong(a -> a.id));
        return all;
    }

    private JsonObject anchorJson(State.Anchor a, State.Account me) {
        Host h = host(a.id);
        CallEndpoints calls = CallEndpoints.of(server);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        o.addProperty("country_icon", "");
        JsonObject location = new JsonObject();
        location.addProperty("country_name", new Locale("", a.country).getDisplayCountry(Locale.ENGLISH));
        o.add("location", location);
        o.addProperty("isLike_state", likes(me.id, a.id));
        o.addProperty("levels", h.levels);
        o.addProperty("price", a.price);
        o.addProperty("online", a.online);
        o.addProperty("birthday", a.birthday);
        o.addProperty("introduction", a.introduction);
        o.addProperty("height", h.height);
        o.addProperty("weight", h.weight);
        o.addProperty("is_free", calls != null && calls.freeSecondsOf(me.id) > 0 ? 1 : 0);
        ImEndpoints im = ImEndpoints.of(server);
        o.addProperty("intimate_value", im == null ? 0 : im.intimacy(me.id, a.id));
        o.addProperty("cover_video", "");
        return o;
    }

    private static JsonObject voiceConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("isVoice", false);
        return c;
    }

    private static JsonObject broadcastJson(String type, String content, String nickname, String avatar) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("content", content);
        o.addProperty("nickname", nickname);
        o.addProperty("avatar", avatar);
        return o;
    }

    private int likeCount(long anchor) {
        int n = host(anchor).likes;
        for (Set<Long> s : likes.values()) if (s.contains(anchor)) n++;
        return n;
    }

    private Host host(long id) {
        return hosts.computeIfAbsent(id, k -> {
            Host h = new Host();
            h.id = k;
            return h;
        });
    }

    private State.Anchor anchor(JsonObject body, String key) throws BackendServer.ApiError {
        Long id = BackendServer.parseLong(body, key);
        State.Anchor a = id == null ? null : state.anchor(id);
        if (a == null) throw new BackendServer.ApiError("1301", "unknown host");
        return a;
    }
}
