package com.cb.rtm.im.entity.custom;

import org.json.JSONException;
import org.json.JSONObject;

/** A host's blurred contact card (message_type 8). */
public class AnchorContactMessage extends StoryCardMessage {
    public static final int TYPE = 8;

    @Override
    public int identity() {
        return TYPE;
    }

}
