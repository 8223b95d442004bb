/*
 * Carries a call record's result text and its duration, read from and written to one flat JSON
 * object.
 */
package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** The record of a call in the chat history (message_type 10): its result and duration in seconds. */
public class CallRecordMessage extends OutgoingMessage {
    public static final int TYPE = 10;

    private String message_content;
    private long duration;

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    public void parseJson(String json) {
        // A null string leaves both fields as they were.
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            // Missing keys give an empty string and 0. A malformed string fails in the JSONObject
            // constructor, so nothing is assigned and only a stack trace is printed.
            message_content = o.optString("message_content");
            duration = o.optLong("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // A null message_content is left out of the object, so parsing it back gives an empty
            // string.
            o.put("message_content", message_content);
            o.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }
}
