// Stand-in for the app's chat backend, which cannot be had here: the chat lock of an account, the
// hosts' paid cards (blurred text, image, video, contact) and videos unlocked for coins, and each
// account's video play history; over the shared State and this area's own data (chat.json).
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cards and videos are priced in coins (Account.diamonds); what an account unlocked stays unlocked
 * for it and is not charged again. Chatting with a host is locked for an account that is neither
 * VIP nor holds any coins.
 */
public final class ChatEndpoints {
    private static final class Card {
        String id;
        long anchor;
        String type;
        int price;
        String content;
        Integer videoId;
    }

    private static final class Video {
        int id;
        long anchor;
        String url;
        int price;
    }

    private static final class Seed {
        String chatLockCode = "8101";
        List<Card> cards = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    private final State state;
    private final Seed seed;
    private final Map<Long, Set<String>> unlockedCards = new HashMap<>();
    private final Map<Long, Set<Integer>> unlockedVideos = new HashMap<>();
    /** Account → ids of the videos it played, oldest first. */
    private final Map<Long, LinkedHashSet<Integer>> played = new HashMap<>();

    public ChatEndpoints(BackendServer server) {
        state = server.state();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try {
            seed = gson.fromJson(Files.readString(server.seedFile("chat.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("/api/chat/limit", BackendServer.auth(this::limit));
        server.route("/api/chat/card/order", BackendServer.auth(this::cardOrder));
        server.route("/api/chat/video/list", BackendServer.auth(this::videoList));
        server.route("/api/chat/video/order", BackendServer.auth(this::videoOrder));
        server.route("/api/chat/video/history", BackendServer.auth(this::history));
    }

    private Object limit(JsonObject body, State.Account me) throws BackendServer.ApiError {
        JsonObject data = new JsonObject();
        boolean locked;
        synchronized (state) {
            locked = !me.vip && me.diamonds <= 0;
        }
        data.addProperty("locked", locked);
        data.addProperty("code", locked ? seed.chatLockCode : "");
        data.addProperty("msg", locked ? "Recharge coins to go on chatting" : "");
        return data;
    }

    /** Debits price coins once per account and item; the second unlock of an item is free. */
    private void pay(State.Account me, Set<?> unlocked, Object item, int price) throws BackendServer.ApiError {
        synchronized (state) {
            if (unlocked.contains(item)) return;
            if (me.diamonds < price) throw new BackendServer.ApiError("8101", "not enough coins");
            me.diamonds -= price;
        }
    }

    private synchronized Object cardOrder(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String cardId = BackendServer.string(body, "card_id");
        // The app sends "<message id>_<story id>": the card is the story.
        String storyId = cardId == null ? null : cardId.substring(cardId.lastIndexOf('_') + 1);
        Card card = null;
        for (Card c : seed.cards) if (c.id.equals(storyId)) card = c;
        if (card == null) throw new BackendServer.ApiError("404", "no such card");
        Set<String> mine = unlockedCards.computeIfAbsent(me.id, k -> new HashSet<>());
        pay(me, mine, card.id, card.price);
        mine.add(card.id);
        if (card.videoId != null) {
            unlockedVideos.computeIfAbsent(me.id, k -> new HashSet<>()).add(card.videoId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("card_type", card.type);
        data.addProperty("content", card.content);
        data.addProperty("diamonds", me.diamonds);
        if ("video".equals(card.type)) data.add("list", videos(me, card.anchor, card.videoId));
        return data;
    }

    private JsonArray videos(State.Account me, long anchor, Integer except) {
        Set<Integer> mine = unlockedVideos.getOrDefault(me.id, new HashSet<>());
        JsonArray list = new JsonArray();
        for (Video v : seed.videos) {
            if (v.anchor != anchor || (except != null && v.id == except)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("url", v.url);
            o.addProperty("price", v.price);
            o.addProperty("anchorId", String.valueOf(v.anchor));
            o.addProperty("isFree", v.price == 0 || mine.contains(v.id));
            list.add(o);
        }
        return list;
    }

    private synchronized Object videoList(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Long anchor = BackendServer.parseLong(body, "anchor_id");
        if (anchor == null || state.anchor(anchor) == null) throw new BackendServer.ApiError("404", "no such host");
        JsonObject data = new JsonObject();
        data.addProperty("card_type", "video");
        data.add("list", videos(me, anchor, null));
        return data;
    }

    private synchronized Object videoOrder(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer id = BackendServer.parseInt(body, "video_id");
        Video video = null;
        for (Video v : seed.videos) if (id != null && v.id == id) video = v;
        if (video == null) throw new BackendServer.ApiError("404", "no such video");
        Set<Integer> mine = unlockedVideos.computeIfAbsent(me.id, k -> new HashSet<>());
        if (video.price > 0) pay(me, mine, video.id, video.price);
        mine.add(video.id);
        LinkedHashSet<Integer> history = played.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        history.remove(video.id);
        history.add(video.id);
        JsonObject data = new JsonObject();
        data.addProperty("card_type", "video");
        data.addProperty("diamonds", me.diamonds);
        data.add("list", videos(me, video.anchor, null));
        return data;
    }

    /** Played videos, newest first, 10 to a page (page from 1). */
    private synchronized Object history(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer page = BackendServer.parseInt(body, "page");
        int p = page == null || page < 1 ? 1 : page;
        List<Integer> ids = new ArrayList<>(played.getOrDefault(me.id, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * 10; i < Math.min(ids.size(), p * 10); i++) {
            for (Video v : seed.videos) {
                if (v.id != ids.get(i)) continue;
                State.Anchor a = state.anchor(v.anchor);
                JsonObject o = new JsonObject();
                o.addProperty("video_id", v.id);
                o.addProperty("extra_url", v.url);
                o.addProperty("anchor_id", v.anchor);
                o.addProperty("nickname", a == null ? "" : a.nickname);
                o.addProperty("avatar", a == null ? "" : a.avatar);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", ids.size());
        data.add("list", list);
        return data;
    }
}
