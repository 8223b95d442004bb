// Stand-in for the app's backend, which cannot be had here: the store's endpoints (products,
// payment methods, orders, order query, web payment page) over the shared State and store.json.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Orders are made unpaid and stay unpaid: no endpoint pays them. Only a test's own call,
 * {@link #markPaid(String)}, pays an order; that alone credits the coins, VIP days or cards of its
 * product to the buyer (State.Account.diamonds / vip).
 */
public final class StoreEndpoints {

    static final class Product {
        int id;
        String kind;        // coins, coin_willing, vip, vip_willing, new_user, first_charge, card
        int type;           // 0 coins, 1 VIP, 2 chat cards, 3 pack, 4 VIP offer
        String sign = "";
        String name;
        long coins;
        int vipDays;
        int cards;
        String price;
        String bonusDescribe = "";
        String discount = "";
        boolean popup;
    }

    static final class Payment {
        int id;
        String name;
        String icon = "";
        String minimumLimit = "0";
        int settleStyle;    // 1 Google Play, 4 web page
    }

    static final class Order {
        String orderNo;
        long buyer;
        Product product;
        Payment payment;
        String source;
        boolean paid;
        String channelData; // what the payment channel answered, as the app confirmed it
    }

    private static final class Seed {
        List<Product> products = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
    }

    private static final Map<BackendServer, StoreEndpoints> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    private final List<Product> products;
    private final List<Payment> payments;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Integer> cards = new LinkedHashMap<>();
    private int nextOrder = 1;

    public StoreEndpoints(BackendServer server) {
        this.state = server.state();
        Seed seed;
        try {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(Files.readString(server.seedFile("store.json")), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        products = seed.products;
        payments = seed.payments;
        BY_SERVER.put(server, this);
        server.route("/api/product/diamonds", BackendServer.auth((b, me) -> list(me, "coins", false)));
        server.route("/api/product/diamonds_popup", BackendServer.auth((b, me) -> list(me, "coins", true)));
        server.route("/api/product/coin_willing", BackendServer.auth((b, me) -> willing(me, "coin_willing")));
        server.route("/api/product/first_charge", BackendServer.auth((b, me) -> firstTime(me, "first_charge")));
        server.route("/api/product/new_user_pack", BackendServer.auth((b, me) -> firstTime(me, "new_user")));
        server.route("/api/product/vip", BackendServer.auth((b, me) -> list(me, "vip", false)));
        server.route("/api/product/cards", BackendServer.auth((b, me) -> list(me, "card", false)));
        server.route("/api/product/payments", BackendServer.auth((b, me) -> paymentList()));
        server.route("/api/product/refresh", BackendServer.auth((b, me) -> offers(me)));
        server.route("/api/product/detail", BackendServer.auth((b, me) -> first(willing(me, "coin_willing"))));
        server.route("/api/user/account", BackendServer.auth((b, me) -> account(me)));
        server.route("/api/payment/order", BackendServer.auth(this::createOrder));
        server.route("/api/payment/pay", BackendServer.auth(this::confirm));
        server.route("/api/payment/result", BackendServer.auth(this::result));
        server.route("/api/payment/web_page", BackendServer.auth(this::webPage));
    }

    /** The store endpoints of a running backend (for tests). */
    public static StoreEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /**
     * Test-only: the payment of the order arrives. Pays the order once and credits its product to
     * the buyer. Nothing in the app's protocol reaches this.
     */
    public void markPaid(String orderNo) {
        synchronized (state) { // the lock order of every request: state, then this
            synchronized (this) {
                markPaidLocked(orderNo);
            }
        }
    }

    private void markPaidLocked(String orderNo) {
        {
            Order o = orders.get(orderNo);
            if (o == null) throw new IllegalArgumentException("no order " + orderNo);
            if (o.paid) return;
            o.paid = true;
            State.Account a = state.account(o.buyer);
            a.diamonds += o.product.coins;
            if (o.product.vipDays > 0) a.vip = true;
            if (o.product.cards > 0) cards.merge(a.id, o.product.cards, Integer::sum);
        }
    }

    /** The orders made so far, newest last (for tests). */
    public synchronized List<String> orderNumbers() {
        return new ArrayList<>(orders.keySet());
    }

    // ---- endpoints ----

    private JsonArray list(State.Account me, String kind, boolean popupOnly) {
        JsonArray out = new JsonArray();
        for (Product p : products) {
            if (p.kind.equals(kind) && (!popupOnly || p.popup)) out.add(json(p));
        }
        return out;
    }

    /** A willingness offer is made to users who have not paid yet. */
    private JsonArray willing(State.Account me, String kind) {
        return hasPaid(me) ? new JsonArray() : list(me, kind, false);
    }

    /** First-charge and new-user packs are for users who have never paid. */
    private JsonArray firstTime(State.Account me, String kind) {
        return hasPaid(me) ? new JsonArray() : list(me, kind, false);
    }

    private JsonObject offers(State.Account me) {
        JsonObject o = new JsonObject();
        o.add("new_pack", first(firstTime(me, "new_user")));
        o.add("first_charge", first(firstTime(me, "first_charge")));
        JsonArray packs = firstTime(me, "new_user");
        packs.addAll(willing(me, "vip_willing"));
        o.add("first_charge_list", packs);
        o.add("willingness_coin", first(willing(me, "coin_willing")));
        o.add("willingness_vip", first(willing(me, "vip_willing")));
        return o;
    }

    private JsonArray paymentList() {
        JsonArray out = new JsonArray();
        for (Payment p : payments) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("icon", p.icon);
            o.addProperty("minimum_limit", p.minimumLimit);
            o.addProperty("settle_style", p.settleStyle);
            out.add(o);
        }
        return out;
    }

    private JsonObject account(State.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("diamonds", me.diamonds);
        o.addProperty("vip", me.vip);
        o.addProperty("card_num", cards.getOrDefault(me.id, 0));
        return o;
    }

    private synchronized Object createOrder(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Integer id = BackendServer.parseInt(body, "id");
        Integer paymentId = BackendServer.parseInt(body, "payment");
        Product product = id == null ? null : product(id);
        if (product == null) throw new BackendServer.ApiError("5001", "unknown product");
        Payment payment = null;
        for (Payment p : payments) if (paymentId != null && p.id == paymentId) payment = p;
        if (payment == null) throw new BackendServer.ApiError("5002", "unknown payment method");
        if (Double.parseDouble(product.price) < Double.parseDouble(payment.minimumLimit)) {
            throw new BackendServer.ApiError("5003", "price below the payment method's minimum");
        }
        Order o = new Order();
        o.orderNo = String.format("P%08d", nextOrder++);
        o.buyer = me.id;
        o.product = product;
        o.payment = payment;
        o.source = BackendServer.string(body, "source");
        orders.put(o.orderNo, o);
        JsonObject out = new JsonObject();
        out.addProperty("order_no", o.orderNo);
        out.addProperty("settle_style", payment.settleStyle);
        out.addProperty("product_type", product.type);
        out.addProperty("sku", "sku_" + product.id);
        out.addProperty("price", product.price);
        out.addProperty("pay_url", payment.settleStyle == 4 ? "payment/web_page" : "");
        return out;
    }

    /** The app hands on what the payment channel answered; the order is paid only when its payment arrives. */
    private synchronized Object confirm(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Order o = order(body, me);
        o.channelData = BackendServer.string(body, "data");
        return result(o);
    }

    private synchronized Object result(JsonObject body, State.Account me) throws BackendServer.ApiError {
        return result(order(body, me));
    }

    private synchronized Object webPage(JsonObject body, State.Account me) throws BackendServer.ApiError {
        Order o = order(body, me);
        if (o.payment.settleStyle != 4) throw new BackendServer.ApiError("5005", "not a web payment order");
        JsonObject out = new JsonObject();
        out.addProperty("order_no", o.orderNo);
        out.addProperty("html", "<html><body><h3>" + o.product.name + "</h3><p>" + o.product.price
                + "</p><p id=\"state\">" + (o.paid ? "paid" : "unpaid") + "</p></body></html>");
        return out;
    }

    // ---- helpers ----

    private Order order(JsonObject body, State.Account me) throws BackendServer.ApiError {
        String orderNo = BackendServer.string(body, "order_no");
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || o.buyer != me.id) throw new BackendServer.ApiError("5004", "unknown order");
        return o;
    }

    private JsonObject result(Order o) {
        State.Account a = state.account(o.buyer);
        JsonObject out = new JsonObject();
        out.addProperty("order_no", o.orderNo);
        out.addProperty("paid", o.paid);
        out.addProperty("product_type", o.product.type);
        out.addProperty("diamonds", a.diamonds);
        out.addProperty("vip", a.vip);
        return out;
    }

    private boolean hasPaid(State.Account me) {
        for (Order o : orders.values()) if (o.buyer == me.id && o.paid) return true;
        return false;
    }

    private Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    private static JsonObject first(JsonArray list) {
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    private static JsonObject json(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("display_unit", "$");
        o.addProperty("display_price", p.price);
        o.addProperty("goo_price", p.price);
        o.addProperty("bonus_describe", p.bonusDescribe);
        o.addProperty("discount", p.discount);
        o.addProperty("cover", "");
        o.addProperty("type", p.type);
        o.addProperty("sign", p.sign);
        return o;
    }

}
