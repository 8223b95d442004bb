// Stand-in for Agora RTM's client (the RTM messaging SDK and its service cannot run here). It
// speaks to the backend replacement at k_2.A instead: login checks the RTM token the server
// issued, a peer message is relayed to the peer's queue there, and while logged in the client
// polls its own queue and hands each message to the listener.
package io.agora.rtm;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.k_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RtmClient {
    private static final String TAG = "RtmClient(stand-in)";
    /** Error code of a call the service refused or could not take (not logged in, unknown peer...). */
    public static final int ERROR_FAILED = 1;

    private final RtmClientListener listener;
    private volatile String token;
    private volatile Thread poller;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        run(callback, () -> {
            call("im/rtm/login", new JSONObject().put("token", token).put("user_id", userId));
            this.token = token;
            startPolling(token);
            return null;
        });
    }

    public void logout(ResultCallback<Void> callback) {
        run(callback, () -> {
            String t = token;
            token = null;
            poller = null;
            if (t != null) call("im/rtm/logout", new JSONObject().put("token", t));
            return null;
        });
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        run(callback, () -> {
            call("im/rtm/send", new JSONObject().put("token", token).put("peer_id", peerId).put("text", message == null ? null : message.getText()));
            return null;
        });
    }

    public void release() {
        token = null;
        poller = null;
    }

    private void startPolling(String forToken) {
        Thread t = new Thread(() -> {
            while (poller == Thread.currentThread() && forToken.equals(token)) {
                try {
                    Object data = call("im/rtm/pull", new JSONObject().put("token", forToken));
                    JSONArray list = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject m = list.getJSONObject(i);
                        RtmMessage msg = new RtmMessage();
                        msg.setText(m.optString("text"));
                        listener.onMessageReceived(msg, m.optString("peer_id"));
                    }
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    Log.w(TAG, "poll: " + e);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "rtm-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private interface Call {
        Void run() throws Exception;
    }

    /** Runs the call off the caller's thread, as the SDK does, and reports to the callback. */
    private static void run(ResultCallback<Void> callback, Call call) {
        Thread t = new Thread(() -> {
            try {
                call.run();
                if (callback != null) callback.onSuccess(null);
            } catch (Exception e) {
                Log.w(TAG, "call failed: " + e.getMessage());
                if (callback != null) callback.onFailure(new ErrorInfo(ERROR_FAILED, String.valueOf(e.getMessage())));
            }
        }, "rtm-call");
        t.setDaemon(true);
        t.start();
    }

    /** POST <k_2.A>/api/<path>; answers the data, or throws with the service's error message. */
    private static Object call(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(k_2.A + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = c.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject answer = new JSONObject(text);
        if (!"0".equals(answer.optString("errorCode"))) throw new Exception(answer.optString("errorMsg"));
        return answer.isNull("data") ? null : answer.get("data");
    }
}
