package callinfo;

import com.google.gson.annotations.SerializedName;
import com.net.httpworker.entity.AnchorBean;

/**
 * One call as the server describes it (its channel, the token to join it, the host) and as the app
 * counts it: seconds in the call, free seconds, the balance the server reports.
 */
public class CallInfo {
    @SerializedName("call_id")
    public String callId;
    @SerializedName("channel_name")
    public String channel;
    public String token;
    /** The user's own uid in the channel. */
    @SerializedName("agora_id")
    public String agoraId;
    @SerializedName("remote_id")
    public String remoteId;
    public String status;
    @SerializedName("outgoing")
    public boolean isOutgoing;
    public int price;
    @SerializedName("free_seconds")
    public int freeSeconds;
    public AnchorBean anchor;
    /** A pre-recorded video the server gives in place of the live channel, and its settings. */
    @SerializedName("video_url")
    public String videoUrl;
    @SerializedName("fake_video")
    public com.net.httpworker.entity.FakeVideoData fakeVideo;
    /** Seconds billed by the server. */
    public long duration;
    @SerializedName("free_call")
    public boolean freeCall;
    @SerializedName("free_left_second")
    public int freeLeftSecond;
    public long balance;
    public long consumed;
    @SerializedName("low_balance")
    public boolean lowBalance;
    /** Seconds shown on the call screen. */
    public transient long callDuration;
    public transient boolean needJoinChannel = true;
}
