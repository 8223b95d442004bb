// Stand-in for the app's backend, which cannot be had here: the gift endpoints (the drawer's gift
// list with the user's free gifts, sending a gift) over the shared State and gift.json.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sending debits price x amount from the sender's coins (State.Account.diamonds) and records the gift
 * for the receiver. A VIP-only gift needs a VIP sender (6002); too few coins give 6003; a bag gift
 * (not sold for coins) is sent from the user's free gifts, and with none left gives 6020.
 */
public final class GiftEndpoints {

    static final class Gift {
        int id;
        String name;
        int price;
        String midPic = "";
        int appId;
        int stayTime;
        boolean vipOnly;
        boolean bagOnly;
    }

    static final class FreeGift {
        long account;
        int giftId;
        int count;
    }

    /** One gift as the receiver got it. */
    public static final class Received {
        public String messageId;
        public long from;
        public long to;
        public int giftId;
        public int amount;
        public long coins;
        public String scene;
    }

    private static final class Seed {
        List<Gift> gifts = new ArrayList<>();
        List<FreeGift> freeGifts = new ArrayList<>();
    }

    private static final Map<BackendServer, GiftEndpoints> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    private final List<Gift> gifts;
    private final Map<Long, FreeGift> freeGifts = new HashMap<>();
    private final List<Received> received = new ArrayList<>();
    private final Set<String> messageIds = new HashSet<>();

    public GiftEndpoints(BackendServer server) {
        this.state = server.state();
        Seed seed;
        try {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("gift.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        gifts = seed.gifts;
        for (FreeGift f : seed.freeGifts) freeGifts.put(f.account, f);
        BY_SERVER.put(server, this);
        server.route("/api/gift/list", BackendServer.auth(this::list));
        server.route("/api/gift/send", BackendServer.auth(this::send));
    }

    /** The gift endpoints of a running backend (for tests). */
    public static GiftEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The gifts the user has received, oldest first. */
    public synchronized List<Received> receivedBy(long userId) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.to == userId) out.add(r);
        return out;
    }

    /** The free gifts the user has left. */
    public synchronized int freeGiftsOf(long userId) {
        FreeGift f = freeGifts.get(userId);
        return f == null ? 0 : f.count;
    }

    private synchronized Object list(JsonObject body, State.Account me) {
        JsonArray list = new JsonArray();
        for (Gift g : gifts) list.add(giftJson(g));
        JsonObject data = new JsonObject();
        data.add("list", list);
        FreeGift f = freeGifts.get(me.id);
        if (f != null && f.count > 0 && gift(f.giftId) != null) {
            JsonObject free = new JsonObject();
            free.addProperty("prop_num", f.count);
            free.add("extra_info", giftJson(gift(f.giftId)));
            data.add("free_gift", free);
        }
        return data;
    }

    private synchronized Object send(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String messageId = BackendServer.string(body, "message_id");
        Long to = BackendServer.parseLong(body, "dst_id");
        Integer giftId = BackendServer.parseInt(body, "gift_id");
        Integer amount = BackendServer.parseInt(body, "amount");
        if (messageId == null || messageId.isBlank()) throw new BackendServer.ApiError("400", "message_id required");
        if (messageIds.contains(messageId)) throw new BackendServer.ApiError("1403", "gift already sent");
        if (amount == null || amount < 1) throw new BackendServer.ApiError("400", "amount must be at least 1");
        Gift gift = giftId == null ? null : gift(giftId);
        if (gift == null) throw new BackendServer.ApiError("1401", "unknown gift");
        if (to == null || to == me.id || (state.anchor(to) == null && state.account(to) == null)) {
            throw new BackendServer.ApiError("1402", "unknown receiver");
        }
        if (gift.vipOnly && !me.vip) throw new BackendServer.ApiError("6002", "VIP only gift");
        long coins = 0;
        if (gift.bagOnly) {
            FreeGift f = freeGifts.get(me.id);
            if (f == null || f.giftId != gift.id || f.count < amount) throw new BackendServer.ApiError("6020", "no such gift in the bag");
            f.count -= amount;
        } else {
            coins = (long) gift.price * amount;
            if (me.diamonds < coins) throw new BackendServer.ApiError("6003", "not enough coins");
            me.diamonds -= coins;
        }
        messageIds.add(messageId);
        Received r = new Received();
        r.messageId = messageId;
        r.from = me.id;
        r.to = to;
        r.giftId = gift.id;
        r.amount = amount;
        r.coins = coins;
        r.scene = BackendServer.string(body, "demand_scene");
        received.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", me.diamonds);
        return data;
    }

    private Gift gift(int id) {
        for (Gift g : gifts) if (g.id == id) return g;
        return null;
    }

    private static JsonObject giftJson(Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("price", g.price);
        o.addProperty("mid_pic", g.midPic);
        o.addProperty("app_id", g.appId);
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("stay_time", g.stayTime);
        o.add("dynamic", dynamic);
        return o;
    }
}
