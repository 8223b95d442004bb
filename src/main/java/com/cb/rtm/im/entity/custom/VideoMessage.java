package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** A video message (message_type 4): the video's file; duration is 0 when unknown. */
public class VideoMessage extends OutgoingMessage {
    public static final int TYPE = 4;
    private String file_path;
    private int duration;

    public VideoMessage() {
    }

    public VideoMessage(String filePath, int duration) {
        this.file_path = filePath;
        this.duration = duration;
    }

    public String getFile_path() { return file_path; }
    public void setFile_path(String path) { file_path = path; }
    public int getDuration() { return duration; }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    public void parseJson(String json) {
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            file_path = o.optString("file_path", null);
            duration = o.optInt("duration", 0);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("file_path", file_path).put("duration", duration);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
