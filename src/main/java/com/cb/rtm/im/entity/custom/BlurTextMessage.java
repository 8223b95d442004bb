package com.cb.rtm.im.entity.custom;

import org.json.JSONException;
import org.json.JSONObject;

/** A blurred text card of a host (message_type 5). */
public class BlurTextMessage extends StoryCardMessage {
    public static final int TYPE = 5;

    @Override
    public int identity() {
        return TYPE;
    }

}
