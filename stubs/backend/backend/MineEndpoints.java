// Stand-in for the app's backend, which cannot be had here: the Mine tab's endpoints (the user's
// data with balance and level, the level rules, call records, the account password, logout and
// account deletion), over the shared State and the calls the call endpoints record.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class MineEndpoints {
    public static final int PAGE_SIZE = 20;
    /** The only login type whose account the app lets the user delete. */
    public static final int LOGIN_TYPE_DELETABLE = 5;

    private static final class Rule {
        int levels;
        long empiricalValue;
    }

    private static final class Seed {
        List<Rule> levelRules = new ArrayList<>();
        Map<String, Long> experience = new HashMap<>();
        Map<String, Integer> cards = new HashMap<>();
    }

    private final BackendServer server;
    private final State state;
    private final Seed seed;
    private final Random random = new Random();

    public MineEndpoints(BackendServer server) throws IOException {
        this.server = server;
        this.state = server.state();
        Path file = server.seedFile("mine.json");
        Seed s = Files.exists(file) ? new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(Files.readString(file), Seed.class) : null;
        seed = s == null ? new Seed() : s;
        server.route("/api/mine/user", BackendServer.auth((b, me) -> userData(me)));
        server.route("/api/mine/level_rules", BackendServer.auth((b, me) -> levelRules()));
        server.route("/api/mine/call_records", BackendServer.auth(this::callRecords));
        server.route("/api/mine/pwd", BackendServer.auth((b, me) -> pwd(me)));
        server.route("/api/mine/delete_account", BackendServer.auth(this::deleteAccount));
        server.route("/api/mine/logout", (b, me) -> {
            if (me != null) state.endSessions(me.id);
            return null;
        });
    }

    /** Experience: the seeded amount plus the coins spent on the user's recorded calls. */
    public long experience(State.Account a) {
        long exp = seed.experience.getOrDefault(String.valueOf(a.id), 0L);
        for (CallEndpoints.Call c : calls()) if (c.userId == a.id) exp += c.consumed;
        return exp;
    }

    private List<CallEndpoints.Call> calls() {
        CallEndpoints calls = CallEndpoints.of(server);
        return calls == null ? new ArrayList<>() : calls.calls();
    }

    private JsonObject userData(State.Account me) {
        JsonObject data = new JsonObject();
        data.add("user", BackendServer.userJson(me));
        data.addProperty("diamonds", me.diamonds);
        int cards = seed.cards.getOrDefault(String.valueOf(me.id), 0);
        data.addProperty("card_num", cards);
        data.addProperty("is_card_flag", cards > 0);
        data.addProperty("is_vip_flag", me.vip);
        long exp = experience(me);
        int level = 0;
        Long next = null;
        for (Rule r : seed.levelRules) {
            if (exp >= r.empiricalValue) level = Math.max(level, r.levels);
            else if (next == null || r.empiricalValue < next) next = r.empiricalValue;
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_levels", level);
        info.addProperty("empirical_value", exp);
        info.addProperty("empirical_cur", next == null ? String.valueOf(exp) : String.valueOf(next));
        data.add("user_levels_info", info);
        return data;
    }

    private JsonObject levelRules() {
        JsonArray list = new JsonArray();
        for (Rule r : seed.levelRules) {
            JsonObject o = new JsonObject();
            o.addProperty("levels", r.levels);
            o.addProperty("empirical_value", String.valueOf(r.empiricalValue));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The user's finished calls, newest first, PAGE_SIZE a page from page 1. */
    private JsonObject callRecords(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer page = BackendServer.parseInt(body, "page");
        if (page == null || page < 1) throw new BackendServer.ApiError("400", "page must be 1 or more");
        List<CallEndpoints.Call> mine = new ArrayList<>();
        for (CallEndpoints.Call c : calls()) if (c.userId == me.id && c.startedAt > 0 && c.endedAt > 0) mine.add(c);
        mine.sort((a, b) -> Long.compare(b.startedAt, a.startedAt));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            CallEndpoints.Call c = mine.get(i);
            State.Anchor host = state.anchor(c.anchorId);
            JsonObject o = new JsonObject();
            o.addProperty("src_avatar", host == null ? "" : host.avatar);
            o.addProperty("src_name", host == null ? "" : host.nickname);
            o.addProperty("deduction", (c.endedAt - c.startedAt) / 1000);
            o.addProperty("created_at", format.format(new Date(c.startedAt)));
            o.addProperty("diamonds", c.consumed);
            records.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    /** The account's ID and password; an account made without one gets a new 6-digit password. */
    private JsonObject pwd(State.Account me) {
        if (me.pwd == null || me.pwd.isEmpty()) me.pwd = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        JsonObject data = new JsonObject();
        data.addProperty("id", me.id);
        data.addProperty("pwd", me.pwd);
        return data;
    }

    private Object deleteAccount(JsonObject body, State.Account me) throws BackendServer.ApiError {
        if (me.loginType != LOGIN_TYPE_DELETABLE) throw new BackendServer.ApiError("403", "this account cannot be deleted here");
        me.canceled = true;
        state.endSessions(me.id);
        return null;
    }
}
