// Stand-in for Agora RTM's client listener (the RTM messaging SDK cannot run here): the client
// hands it each peer message it receives.
package io.agora.rtm;

public interface RtmClientListener {
    void onMessageReceived(RtmMessage message, String peerId);
}
