// Stand-in for the Agora RTC video SDK (io.agora.rtc), which cannot run here. It sends no media: it joins and
// leaves a channel through the RTC endpoints of the backend replacement (on the app's server address, k_2.A),
// and reports each peer the server lists in the channel as joined, on its own thread like the real engine; in a
// channel it reports every 2 s each user's link quality, which is excellent unless a test sets it (networkQuality).
package io.agora.rtc;

import android.content.Context;
import android.view.TextureView;

import com.facebook.appevents.k_2;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Records each configuration call in a public field and returns 0, so a test can read back the
 * profile, role, camera, canvases, preview and mute state; unlike Agora's engine, none of these
 * calls reaches a camera, and switchCamera only flips the stored direction.
 */
public class RtcEngine {
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> qualityReports;
    /** The link quality (Constants.QUALITY_*) reported for a user (0: the local one) until the channel is left; no media goes out here. */
    public final Map<Integer, Integer> networkQuality = new ConcurrentHashMap<>();
    private String callId = "";
    private String channel;
    private int uid;
    public boolean localAudioMuted;
    public boolean localVideoMuted;
    public boolean previewing;
    public int channelProfile = -1;
    public int clientRole = -1;
    public CameraCapturerConfiguration cameraConfig;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("app id required");
        return new RtcEngine(appId, handler);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /**
     * Empty in this stub, whereas Agora's destroy releases the engine and its resources.
     */
    public static synchronized void destroy() {
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraConfig = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int switchCamera() {
        if (cameraConfig != null) {
            cameraConfig.cameraDirection = cameraConfig.cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                    ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        }
        return 0;
    }

    public synchronized String getCallId() {
        return callId;
    }

    /** 0 when the join was started; the outcome comes through the handler. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // This stub refuses an empty or null token with -2, where Agora can join without a token
        // when the app has no certificate; a second join before leaving gives -17.
        if (token == null || token.isEmpty() || channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid;
        worker.execute(() -> {
            try {
                JSONObject answer = post("/rtc/join", new JSONObject().put("app_id", appId).put("channel", channelName)
                        .put("token", token).put("uid", optionalUid));
                JSONObject data = answer.optJSONObject("data");
                if (!"0".equals(answer.optString("errorCode")) || data == null) {
                    synchronized (this) { channel = null; }
                    handler.onError(110);
                    return;
                }
                synchronized (this) { callId = data.optString("call_id"); }
                // Elapsed is always 0 here, for this and each peer's join, where Agora gives the
                // milliseconds since joinChannel was called.
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
                JSONArray peers = data.optJSONArray("peers");
                List<Integer> users = new ArrayList<>(List.of(0));
                for (int i = 0; peers != null && i < peers.length(); i++) {
                    handler.onUserJoined(peers.getInt(i), 0);
                    users.add(peers.getInt(i));
                }
                synchronized (this) {
                    if (channel != null) qualityReports = worker.scheduleAtFixedRate(() -> {
                        for (int user : users) {
                            int quality = networkQuality.getOrDefault(user, Constants.QUALITY_EXCELLENT);
                            handler.onNetworkQuality(user, quality, quality);
                        }
                    }, 2, 2, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                synchronized (this) { channel = null; }
                handler.onError(2);
            }
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        String left = channel;
        if (left == null) return 0;
        channel = null;
        callId = "";
        if (qualityReports != null) qualityReports.cancel(false);
        networkQuality.clear();
        int me = uid;
        worker.execute(() -> {
            try {
                post("/rtc/leave", new JSONObject().put("channel", left).put("uid", me));
            } catch (Exception ignored) {
                // the server drops the member when the call ends anyway
            }
            handler.onLeaveChannel();
        });
        return 0;
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(k_2.A.replaceAll("/+$", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString(StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }
}
