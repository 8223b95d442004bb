/*
 * Keeps the gift as its own JSON object plus a count, and writes both into one flat object with
 * count beside the gift keys.
 */
package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import com.net.httpworker.entity.GiftsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift sent to the peer (message_type 11): the gift as the drawer lists it (its JSON reads back as a
 * GiftsBean, as the call screen reads it) and how many were sent.
 */
public class GiftSendMessage extends OutgoingMessage {
    public static final int TYPE = 11;
    public int count;
    private JSONObject gift = new JSONObject();

    public GiftSendMessage() {
    }

    public GiftSendMessage(GiftsBean bean, int count) {
        this.count = count;
        try {
            gift.put("id", bean.id).put("name", bean.name).put("price", bean.price).put("mid_pic", bean.mid_pic)
                    .put("app_id", bean.app_id);
            // Only stay_time is kept from the dynamic part. Bean fields that hold null are left
            // out, because put with null removes the key.
            if (bean.dynamic != null) gift.put("dynamic", new JSONObject().put("stay_time", bean.dynamic.stay_time));
        } catch (JSONException ignored) {
        }
    }

    public String getName() {
        return gift.optString("name", "");
    }

    public int getCount() {
        return count;
    }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    public void parseJson(String json) {
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            gift = new JSONObject();
            // Only these six keys are copied and anything else is dropped; a missing count means
            // 1. For example, {"id":3,"count":2} gives a gift holding only id, with count 2.
            for (String key : new String[]{"id", "name", "price", "mid_pic", "app_id", "dynamic"}) {
                if (o.has(key)) gift.put(key, o.get(key));
            }
            count = o.optInt("count", 1);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // Copies gift through its string form, so adding count leaves the stored gift
            // unchanged.
            o = new JSONObject(gift.toString()).put("count", count);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
