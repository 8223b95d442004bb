// Stand-in for the Agora RTC video SDK (io.agora.rtc), which cannot run here: the engine's event callbacks.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel() {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onError(int err) {
    }
}
