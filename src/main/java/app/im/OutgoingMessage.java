package app.im;

import com.facebook.appevents.k_2;

import org.json.JSONObject;

/**
 * The typed body of a message (com.cb.rtm.im.entity.custom). identity() is the message_type it is
 * sent and registered under; toJson() gives the body's keys, parseJson() reads them back.
 */
public abstract class OutgoingMessage {

    public abstract int identity();

    /** The app the message is sent from: the app id of this build. */
    public int appId() {
        return k_2.x;
    }

    public abstract void parseJson(String json);

    public abstract JSONObject toJson();
}
