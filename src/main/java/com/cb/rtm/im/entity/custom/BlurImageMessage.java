package com.cb.rtm.im.entity.custom;

import org.json.JSONException;
import org.json.JSONObject;

/** A blurred photo card of a host (message_type 6): content is the photo's address. */
public class BlurImageMessage extends StoryCardMessage {
    public static final int TYPE = 6;
    private String photo_id;

    public String getPhoto_id() { return photo_id; }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    protected void parseMore(JSONObject o) {
        photo_id = o.optString("photo_id", null);
    }

    @Override
    protected void putMore(JSONObject o) throws JSONException {
        o.put("photo_id", photo_id);
    }
}
