// Stand-in for the app's backend, which cannot be had here: the profile, album unlock, black list and
// report endpoints, over the shared State and this area's own data (seeded from ugc.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Profile fields (type 1 nickname, 2 gender, 3 introduction, 4 birthday, 5 avatar as a data: URL),
 * the coin balance, album unlocks debited from Account.diamonds, each account's black list (paged,
 * newest first) and reports.
 */
public final class UgcEndpoints {

    /** A report as received: who sent it, about whom, its scene and reason. */
    public static final class Report {
        public final long from;
        public final long about;
        public final int type;
        public final String content;

        Report(long from, long about, int type, String content) {
            this.from = from;
            this.about = about;
            this.type = type;
            this.content = content;
        }
    }

    private static final class Seed {
        int albumPrice = 10;
        int blackListPageSize = 20;
        List<Block> blocks = new ArrayList<>();
    }

    private static final class Block {
        long account;
        List<Long> users = new ArrayList<>();
    }

    private static final Map<BackendServer, UgcEndpoints> BY_SERVER = new WeakHashMap<>();

    private final State state;
    private final int albumPrice;
    private final int pageSize;
    private final Map<Long, LinkedHashSet<Long>> blocks = new HashMap<>();
    private final Map<Long, Set<Long>> unlockedAlbums = new HashMap<>();
    private final Map<Long, String> introductions = new HashMap<>();
    private final Map<Long, String> birthdays = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();

    public UgcEndpoints(BackendServer server) {
        state = server.state();
        Seed seed;
        try {
            seed = new Gson().newBuilder()
                    .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("ugc.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        albumPrice = seed.albumPrice;
        pageSize = seed.blackListPageSize;
        for (Block b : seed.blocks) blocks.put(b.account, new LinkedHashSet<>(b.users));
        BY_SERVER.put(server, this);
        server.route("/api/ugc/profile/update", BackendServer.auth(this::updateProfile));
        server.route("/api/user/account", BackendServer.auth(this::account));
        server.route("/api/user/album/unlock", BackendServer.auth(this::unlockAlbum));
        server.route("/api/ugc/black/list", BackendServer.auth(this::blackList));
        server.route("/api/ugc/black/add", BackendServer.auth((body, me) -> setBlocked(body, me, true)));
        server.route("/api/ugc/black/remove", BackendServer.auth((body, me) -> setBlocked(body, me, false)));
        server.route("/api/ugc/black/state", BackendServer.auth(this::blockState));
        server.route("/api/ugc/report", BackendServer.auth(this::report));
    }

    /** This area's endpoints of a running server (for tests). */
    public static UgcEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    public synchronized boolean isBlocked(long account, long user) {
        return blocks.getOrDefault(account, new LinkedHashSet<>()).contains(user);
    }

    public synchronized boolean isAlbumUnlocked(long account, long anchor) {
        return unlockedAlbums.getOrDefault(account, new HashSet<>()).contains(anchor);
    }

    public synchronized String introduction(long account) {
        return introductions.get(account);
    }

    public synchronized String birthday(long account) {
        return birthdays.get(account);
    }

    // ---- endpoints ----

    private synchronized Object updateProfile(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer type = BackendServer.parseInt(body, "type");
        String param = BackendServer.string(body, "param");
        if (type == null) throw new BackendServer.ApiError("400", "type required");
        if (param == null) throw new BackendServer.ApiError("1201", "value required");
        switch (type) {
            case 1:
                String name = param.trim();
                if (name.isEmpty() || name.length() > 20) throw new BackendServer.ApiError("1202", "nickname must be 1 to 20 characters");
                me.nickname = name;
                break;
            case 2:
                Integer gender = BackendServer.parseInt(body, "param");
                if (gender == null || gender < 1 || gender > 3) throw new BackendServer.ApiError("1203", "unknown gender");
                me.gender = gender;
                break;
            case 3:
                String intro = param.trim();
                if (intro.length() > 200) throw new BackendServer.ApiError("1204", "introduction too long");
                introductions.put(me.id, intro);
                break;
            case 4:
                birthdays.put(me.id, birthday(param).toString());
                break;
            case 5:
                me.avatar = avatar(param);
                break;
            default:
                throw new BackendServer.ApiError("400", "unknown profile field " + type);
        }
        return null;
    }

    /** A "yyyy-M-d" date before today's year. */
    private static LocalDate birthday(String text) throws BackendServer.ApiError {
        String[] parts = text.trim().split("-");
        try {
            if (parts.length != 3) throw new DateTimeParseException("not y-m-d", text, 0);
            LocalDate date = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            if (date.getYear() >= LocalDate.now().getYear()) throw new BackendServer.ApiError("1205", "birthday must be before this year");
            return date;
        } catch (NumberFormatException | java.time.DateTimeException e) {
            throw new BackendServer.ApiError("1205", "bad birthday " + text);
        }
    }

    /** A data: URL of a PNG or JPEG picture; kept as the avatar's address. */
    private static String avatar(String dataUrl) throws BackendServer.ApiError {
        int comma = dataUrl.indexOf(',');
        if (!dataUrl.startsWith("data:image/") || comma < 0 || !dataUrl.substring(0, comma).endsWith(";base64")) {
            throw new BackendServer.ApiError("1206", "avatar must be a base64 data URL");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(dataUrl.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            throw new BackendServer.ApiError("1206", "avatar is not base64");
        }
        boolean png = bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8;
        if (!png && !jpeg) throw new BackendServer.ApiError("1206", "avatar is not a PNG or JPEG picture");
        return dataUrl;
    }

    private Object account(JsonObject body, State.Account me) {
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", me.diamonds);
        return data;
    }

    private synchronized Object unlockAlbum(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long anchorId = BackendServer.parseLong(body, "anchor_id");
        State.Anchor anchor = anchorId == null ? null : state.anchor(anchorId);
        if (anchor == null) throw new BackendServer.ApiError("1301", "unknown host");
        Set<Long> unlocked = unlockedAlbums.computeIfAbsent(me.id, k -> new HashSet<>());
        if (!unlocked.contains(anchor.id)) {
            if (me.diamonds < albumPrice) throw new BackendServer.ApiError("8205", "not enough coins");
            me.diamonds -= albumPrice;
            unlocked.add(anchor.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", me.diamonds);
        return data;
    }

    private synchronized Object blackList(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer page = BackendServer.parseInt(body, "page");
        if (page == null || page < 1) throw new BackendServer.ApiError("400", "page must be 1 or more");
        List<Long> ids = new ArrayList<>(blocks.getOrDefault(me.id, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(ids.size(), page * pageSize); i++) {
            list.add(userJson(ids.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject userJson(long id) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        JsonObject location = new JsonObject();
        State.Anchor a = state.anchor(id);
        if (a != null) {
            u.addProperty("nickname", a.nickname);
            u.addProperty("avatar", a.avatar);
            u.addProperty("birthday", a.birthday);
            u.addProperty("country_icon", "");
            location.addProperty("country_name", a.country);
        } else {
            State.Account account = state.account(id);
            u.addProperty("nickname", account == null ? "" : account.nickname);
            u.addProperty("avatar", account == null ? "" : account.avatar);
        }
        u.add("location", location);
        return u;
    }

    private long user(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long id = BackendServer.parseLong(body, "user_id");
        if (id == null || (state.anchor(id) == null && state.account(id) == null)) {
            throw new BackendServer.ApiError("1302", "unknown user");
        }
        if (id == me.id) throw new BackendServer.ApiError("1303", "cannot block yourself");
        return id;
    }

    private synchronized Object setBlocked(JsonObject body, State.Account me, boolean block) throws BackendServer.ApiError {
        long id = user(body, me);
        LinkedHashSet<Long> list = blocks.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        if (block) list.add(id); else list.remove(id);
        return blockJson(id, list.contains(id));
    }

    private synchronized Object blockState(JsonObject body, State.Account me) throws BackendServer.ApiError {
        long id = user(body, me);
        return blockJson(id, isBlocked(me.id, id));
    }

    private static JsonObject blockJson(long id, boolean blocked) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", String.valueOf(id));
        data.addProperty("block", blocked);
        return data;
    }

    private synchronized Object report(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer type = BackendServer.parseInt(body, "type");
        String content = BackendServer.string(body, "content");
        Long about = BackendServer.parseLong(body, "anchor_id");
        if (content == null || content.isBlank()) throw new BackendServer.ApiError("1401", "a reason must be chosen");
        if (about == null || (state.anchor(about) == null && state.account(about) == null)) {
            throw new BackendServer.ApiError("1302", "unknown user");
        }
        reports.add(new Report(me.id, about, type == null ? 1 : type, content.trim()));
        return null;
    }
}
