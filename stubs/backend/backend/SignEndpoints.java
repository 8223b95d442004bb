// Stand-in for the app's backend, which cannot be had here: the day box (countdown, opening, doubled
// award), the watch-ad counts and rewards, the daily sign-in prizes and the ad placements of the app
// config, over the shared State (Account.diamonds / vip) and sign.json.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts are per account and per UTC day. The box opens once per cycle (box_seconds); the n-th box of
 * a day gives box_rewards[n] (the last value from then on). A user without VIP whose doubled awards
 * of the day are not used up is offered the doubled award for a watched ad (view); else the box shows
 * hosts to call. Once the box has been opened the day's number of times, the box answers 8501 (VIP
 * users: watch ads for coins) or 8502 (others: watch ads for VIP). Watching ad_total_counts ads of a
 * kind in one day earns its reward once: ad_coin_reward coins, or VIP.
 */
public final class SignEndpoints {

    private static final class Seed {
        long boxSeconds;
        List<Integer> boxRewards = new ArrayList<>();
        int boxMultiple;
        int boxAdDailyLimit;
        int boxHosts;
        List<String> turntable = new ArrayList<>();
        Map<String, Integer> adTotalCounts = new HashMap<>();
        int adCoinReward;
        List<Integer> signInPrizes = new ArrayList<>();
        List<String> rewardAdIds = new ArrayList<>();
        List<String> interstitialAdIds = new ArrayList<>();
    }

    /** One account's day box, ads and sign-in. */
    private static final class Progress {
        LocalDate day;
        long boxReadyAt;            // ms; 0: ready
        int boxesToday;
        int doublesToday;
        int pendingDouble;          // coins a watched ad adds to the last box
        Map<String, Integer> adCounts = new HashMap<>();
        LocalDate lastSignIn;
        int streak;                 // days signed in a row up to lastSignIn
    }

    private static final Map<BackendServer, SignEndpoints> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    private final Seed seed;
    private final Map<Long, Progress> progress = new HashMap<>();
    /** Tests move the server's clock forward with this. */
    public volatile long clockOffsetMs;

    public SignEndpoints(BackendServer server) {
        this.state = server.state();
        try {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("sign.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BY_SERVER.put(server, this);
        server.route("/api/home/daybox/config", BackendServer.auth(this::dayBoxConfig));
        server.route("/api/sign/day_box", BackendServer.auth(this::dayBox));
        server.route("/api/sign/ad_view_config", BackendServer.auth(this::adViewConfig));
        server.route("/api/sign/look_ad", BackendServer.auth(this::lookAd));
        server.route("/api/sign/prize_list", BackendServer.auth(this::prizeList));
        server.route("/api/sign/sign_in", BackendServer.auth(this::signIn));
        BackendServer.Handler appConfig = server.handler("/api/app/config");
        server.route("/api/app/config", BackendServer.auth((b, me) -> {
            Object base = appConfig == null ? null : appConfig.handle(b, me);
            JsonElement tree = base == null ? new JsonObject() : new Gson().toJsonTree(base);
            JsonObject o = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
            o.add("rewardAdIds", new Gson().toJsonTree(seed.rewardAdIds));
            o.add("interstitialAdIds", new Gson().toJsonTree(seed.interstitialAdIds));
            return o;
        }));
    }

    public static SignEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    /** Whether the account signed in on the server's today, or ever (the Home tab's sign-in config). */
    public synchronized boolean signedInToday(long accountId) {
        Progress p = progress.get(accountId);
        return p != null && p.lastSignIn != null && p.lastSignIn.equals(Instant.ofEpochMilli(now()).atZone(ZoneOffset.UTC).toLocalDate());
    }

    public synchronized boolean everSignedIn(long accountId) {
        Progress p = progress.get(accountId);
        return p != null && p.lastSignIn != null;
    }

    /** Whether the account has ads of the kind (coins, vip) left to watch today toward its reward. */
    public synchronized boolean adsLeft(State.Account me, String type) {
        Integer total = seed.adTotalCounts.get(type);
        return total != null && of(me).adCounts.getOrDefault(type, 0) < total;
    }

    private synchronized Progress of(State.Account me) {
        Progress p = progress.computeIfAbsent(me.id, id -> new Progress());
        LocalDate today = Instant.ofEpochMilli(now()).atZone(ZoneOffset.UTC).toLocalDate();
        if (!today.equals(p.day)) {
            p.day = today;
            p.boxesToday = 0;
            p.doublesToday = 0;
            p.pendingDouble = 0;
            p.adCounts.clear();
        }
        return p;
    }

    private synchronized Object dayBoxConfig(JsonObject body, State.Account me) {
        Progress p = of(me);
        JsonObject o = new JsonObject();
        o.addProperty("left_seconds", Math.max(0, (p.boxReadyAt - now() + 999) / 1000));
        o.addProperty("total_seconds", seed.boxSeconds);
        o.add("turntable", new Gson().toJsonTree(seed.turntable));
        return o;
    }

    private synchronized Object dayBox(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer type = BackendServer.parseInt(body, "type");
        Progress p = of(me);
        if (type != null && type == 1) {
            if (p.boxesToday >= seed.boxRewards.size()) {
                if (me.vip) throw new BackendServer.ApiError("8501", "boxes of today used: watch ads for coins");
                throw new BackendServer.ApiError("8502", "boxes of today used: watch ads for VIP");
            }
            if (now() < p.boxReadyAt) throw new BackendServer.ApiError("8503", "the box is not ready yet");
            int reward = seed.boxRewards.get(p.boxesToday);
            p.boxesToday++;
            p.boxReadyAt = now() + seed.boxSeconds * 1000;
            me.diamonds += reward;
            JsonObject o = new JsonObject();
            o.addProperty("diamonds", reward);
            o.addProperty("multiple", 1);
            boolean view = !me.vip && p.doublesToday < seed.boxAdDailyLimit;
            o.addProperty("view", view);
            p.pendingDouble = view ? reward * (seed.boxMultiple - 1) : 0;
            JsonArray hosts = new JsonArray();
            if (!view) {
                for (State.Anchor a : state.anchors()) {
                    if (a.online != 1 || hosts.size() >= seed.boxHosts) continue;
                    JsonObject h = new JsonObject();
                    h.addProperty("id", a.id);
                    h.addProperty("nickname", a.nickname);
                    h.addProperty("avatar", a.avatar);
                    h.addProperty("price", a.price);
                    hosts.add(h);
                }
            }
            o.add("list", hosts);
            return o;
        }
        if (type != null && type == 2) {
            if (p.pendingDouble <= 0) throw new BackendServer.ApiError("8504", "no award to double");
            int extra = p.pendingDouble;
            p.pendingDouble = 0;
            p.doublesToday++;
            me.diamonds += extra;
            JsonObject o = new JsonObject();
            o.addProperty("diamonds", extra / (seed.boxMultiple - 1) * seed.boxMultiple);
            o.addProperty("multiple", seed.boxMultiple);
            o.addProperty("view", false);
            return o;
        }
        throw new BackendServer.ApiError("400", "type must be 1 or 2");
    }

    private int totalOf(String type) throws BackendServer.ApiError {
        Integer total = type == null ? null : seed.adTotalCounts.get(type);
        if (total == null) throw new BackendServer.ApiError("400", "type must be coins or vip");
        return total;
    }

    private synchronized Object adViewConfig(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String type = BackendServer.string(body, "type");
        int total = totalOf(type);
        JsonObject o = new JsonObject();
        o.addProperty("counts", of(me).adCounts.getOrDefault(type, 0));
        o.addProperty("total_counts", total);
        return o;
    }

    private synchronized Object lookAd(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String type = BackendServer.string(body, "type");
        int total = totalOf(type);
        Progress p = of(me);
        int counts = p.adCounts.getOrDefault(type, 0);
        if (counts >= total) throw new BackendServer.ApiError("8505", "ads of today done");
        counts++;
        p.adCounts.put(type, counts);
        if (counts == total) {
            if (type.equals("coins")) me.diamonds += seed.adCoinReward;
            else me.vip = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("counts", counts);
        o.addProperty("total_counts", total);
        o.addProperty("rewarded", counts == total);
        return o;
    }

    /** The day of the series signed in next (0-based), and whether today is signed already. */
    private int seriesDay(Progress p) {
        if (p.lastSignIn == null || p.lastSignIn.isBefore(p.day.minusDays(1))) return 0;
        int signed = p.lastSignIn.equals(p.day) ? p.streak - 1 : p.streak;
        return signed % seed.signInPrizes.size();
    }

    private synchronized Object prizeList(JsonObject body, State.Account me) {
        Progress p = of(me);
        int day = seriesDay(p);
        boolean signedToday = p.day.equals(p.lastSignIn);
        JsonArray list = new JsonArray();
        for (int i = 0; i < seed.signInPrizes.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("task_id", i + 1);
            o.addProperty("day", i + 1);
            o.addProperty("diamonds", seed.signInPrizes.get(i));
            o.addProperty("signed", i < day || (i == day && signedToday));
            o.addProperty("today", i == day);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private synchronized Object signIn(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer taskId = BackendServer.parseInt(body, "task_id");
        Progress p = of(me);
        if (p.day.equals(p.lastSignIn)) throw new BackendServer.ApiError("8601", "signed in today already");
        int day = seriesDay(p);
        if (taskId == null || taskId != day + 1) throw new BackendServer.ApiError("8602", "not today's prize");
        p.streak = day == 0 ? 1 : p.streak + 1;
        p.lastSignIn = p.day;
        me.diamonds += seed.signInPrizes.get(day);
        JsonObject o = new JsonObject();
        o.addProperty("diamonds", seed.signInPrizes.get(day));
        o.addProperty("balance", me.diamonds);
        return o;
    }
}
