package com.cb.rtm.im.entity.custom;

import app.im.OutgoingMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A host's paid card (blurred text, image, video, contact, call video): the story it belongs to,
 * its price and whether it is still blurred for this user; unlocked through the server's card order.
 */
public abstract class StoryCardMessage extends OutgoingMessage {
    protected String story_id;
    protected String story_group_id;
    protected String number_id;
    protected String story_type;
    protected String content;
    protected Integer icon;
    protected Integer price;
    protected int blur;

    public String getStory_id() { return story_id; }
    public String getStory_group_id() { return story_group_id; }
    public String getNumber_id() { return number_id; }
    public String getStory_type() { return story_type; }
    public String getContent() { return content; }
    public Integer getIcon() { return icon; }
    public Integer getPrice() { return price; }
    public boolean is_blur() { return blur == 1; }
    public void setBlur(boolean blurred) { blur = blurred ? 1 : 0; }

    /** The reported flag of the card: "pay" when it has a price icon, "free" otherwise. */
    public String getMsgFlag(Integer icon) {
        return icon != null && icon > 0 ? "pay" : "free";
    }

    @Override
    public void parseJson(String json) {
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            story_id = o.optString("story_id", null);
            story_group_id = o.optString("story_group_id", null);
            number_id = o.optString("number_id", null);
            story_type = o.optString("story_type", null);
            content = o.optString("content", null);
            icon = o.has("icon") ? o.optInt("icon") : null;
            price = o.has("price") ? o.optInt("price") : null;
            blur = o.optInt("is_blur", 0);
            parseMore(o);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("story_id", story_id).put("story_group_id", story_group_id).put("number_id", number_id)
                    .put("story_type", story_type).put("content", content).put("icon", icon)
                    .put("price", price).put("is_blur", blur);
            putMore(o);
        } catch (JSONException ignored) {
        }
        return o;
    }

    protected void parseMore(JSONObject o) {
    }

    protected void putMore(JSONObject o) throws JSONException {
    }
}
