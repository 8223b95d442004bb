package com.cb.rtm.im.entity.custom;

import org.json.JSONException;
import org.json.JSONObject;

/** A host's video-call invitation card (message_type 9). */
public class CallVideoMessage extends StoryCardMessage {
    public static final int TYPE = 9;

    @Override
    public int identity() {
        return TYPE;
    }

}
