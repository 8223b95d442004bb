/*
 * Adds a video id and a local file path to the story card fields that the parent class reads and
 * writes.
 */
package com.cb.rtm.im.entity.custom;

import org.json.JSONException;
import org.json.JSONObject;

/** A blurred video card of a host (message_type 7): content is the video's address. */
public class BlurVideoMessage extends StoryCardMessage {
    public static final int TYPE = 7;
    private Integer video_id;
    private String file_path;

    public Integer getVideo_id() { return video_id; }
    public String getFile_path() { return file_path; }
    public void setFile_path(String path) { file_path = path; }

    @Override
    public int identity() {
        return TYPE;
    }

    @Override
    protected void parseMore(JSONObject o) {
        // An absent video_id stays null, not 0; toJson then leaves the key out, because put with a
        // null value removes it, so the id parses back as null.
        video_id = o.has("video_id") ? o.optInt("video_id") : null;
        file_path = o.optString("file_path", null);
    }

    @Override
    protected void putMore(JSONObject o) throws JSONException {
        o.put("video_id", video_id).put("file_path", file_path);
    }
}
