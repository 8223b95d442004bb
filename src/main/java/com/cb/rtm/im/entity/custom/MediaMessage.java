/*
 * Gives the photo, voice and video messages one shared JSON shape, file_path and duration; each
 * subclass adds only its type.
 */
package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** A message that carries a file and its length in seconds: photo, voice and video. */
public abstract class MediaMessage extends OutgoingMessage {
    protected String file_path;
    protected int duration;

    protected MediaMessage() {
    }

    protected MediaMessage(String filePath, int duration) {
        this.file_path = filePath;
        this.duration = duration;
    }

    public String getFile_path() { return file_path; }
    public void setFile_path(String path) { file_path = path; }
    /**
     * duration has no setter; it is set only by the constructor or by parseJson.
     */
    public int getDuration() { return duration; }

    @Override
    public void parseJson(String json) {
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            file_path = o.optString("file_path", null);
            // An absent file_path stays null and an absent duration becomes 0.
            duration = o.optInt("duration", 0);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // For example, new AudioMessage("a.m4a", 5) writes {"file_path":"a.m4a","duration":5};
            // a null path is left out.
            o.put("file_path", file_path).put("duration", duration);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
