/*
 * Maps the card's JSON keys gift_id, gift_name, gift_icon and is_send onto shorter field names;
 * count and price keep their own keys.
 */
package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A host's "ask for a gift" card (message_type 13): the gift asked for (id, name, count, price, icon) and
 * whether this user has already sent it.
 */
public class IntimateUpgradeMessage extends OutgoingMessage {
    public static final int TYPE = 13;
    private Integer id;
    private String name;
    private Integer count;
    private Integer price;
    private String icon;
    private boolean send;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public Integer getCount() { return count; }
    public Integer getPrice() { return price; }
    public String getIcon() { return icon; }
    public boolean is_send() { return send; }
    /**
     * Marking the gift as sent is written back as is_send on the next toJson.
     */
    public void setIs_send(boolean sent) { send = sent; }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    public void parseJson(String json) {
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            // Absent number keys stay null rather than 0, and is_send defaults to false; a
            // malformed string leaves every field unchanged.
            id = o.has("gift_id") ? o.optInt("gift_id") : null;
            name = o.optString("gift_name", null);
            count = o.has("count") ? o.optInt("count") : null;
            price = o.has("price") ? o.optInt("price") : null;
            icon = o.optString("gift_icon", null);
            send = o.optBoolean("is_send", false);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // Null fields are left out of the object, because put with a null value removes the
            // key, so a round trip keeps them null.
            o.put("gift_id", id).put("gift_name", name).put("count", count).put("price", price).put("gift_icon", icon).put("is_send", send);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
