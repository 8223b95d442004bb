// Stand-in for Agora RTM's message (the RTM messaging SDK cannot run here): a text payload.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
