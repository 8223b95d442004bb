/*
 * Stored chat message that can be turned into JSON text. toJsonString starts from the outgoing
 * payload's JSON when there is one, or from a new object otherwise. It then writes the stored
 * routing and strategy fields over it under snake_case keys. id, content, status and outgoing
 * itself are not written as keys.
 */
package app.im;

import com.cb.rtm.im.entity.Status;

import org.json.JSONException;
import org.json.JSONObject;

public final class Message2 {

    /**
     * Copies each argument into its field; outgoing is not a parameter and stays null, so a
     * message built here serializes from a new empty object.
     */
    public Message2(Long id, String messageId, String channelId, int appId, boolean auto, long timeStamp, int messageType, String content, String senderId, String receiverId, String senderName, String receiverName, String extraId, Status status, String strategyData, String scene, String strategyType) {
        this.id = id;
        this.messageId = messageId;
        this.channelId = channelId;
        this.appId = appId;
        this.auto = auto;
        this.timeStamp = timeStamp;
        this.messageType = messageType;
        this.content = content;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.extraId = extraId;
        this.status = status;
        this.strategyData = strategyData;
        this.scene = scene;
        this.strategyType = strategyType;
    }

    public Long id;
    public boolean auto;
    public int appId;
    public String channelId;
    public String messageId;
    /**
     * Optional payload; when it yields JSON, that object is the base that toJsonString adds its
     * keys to.
     */
    public OutgoingMessage outgoing;

    public String content;
    public String extraId;
    public int messageType;
    public Status status;
    public String receiverId;
    public String receiverName;
    public String senderId;
    public String senderName;
    public long timeStamp;

    public String strategyData;
    public String strategyType;
    public String scene;

    public final String toJsonString() {
        try {
            JSONObject jSONObject;
            // toJson is called again in the else branch, so the object written into is the one
            // returned by the second call, not the one checked for null.
            if (this.outgoing == null || this.outgoing.toJson() == null) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = this.outgoing.toJson();
            }
            // Keys written here replace any same-named keys from the payload. JSONObject.put with
            // a null value removes the key, so null string fields are left out of the output.
            jSONObject.put("message_id", this.messageId);
            jSONObject.put("channel_id", this.channelId);
            jSONObject.put("app_id", this.appId);
            jSONObject.put("auto", this.auto);
            jSONObject.put("sender_id", this.senderId);
            jSONObject.put("receiver_id", this.receiverId);
            jSONObject.put("sender_name", this.senderName);
            jSONObject.put("receiver_name", this.receiverName);
            jSONObject.put("message_type", this.messageType);
            jSONObject.put("time_stamp", this.timeStamp);
            jSONObject.put("extra_id", this.extraId);
            jSONObject.put("scene", this.scene);
            jSONObject.put("strategy_type", this.strategyType);
            jSONObject.put("strategy_data", this.strategyData);
            return jSONObject.toString();
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            // Callers get an empty string rather than null when building the JSON fails.
            return "";
        }
    }

    public Message2() {
    }
}
