package com.cb.rtm.im.entity.custom;

/** A voice message (message_type 3): the recording's file and its length in seconds. */
public class AudioMessage extends MediaMessage {
    public static final int TYPE = 3;

    public AudioMessage() {
    }

    public AudioMessage(String filePath, int duration) {
        super(filePath, duration);
    }

    @Override
    public int identity() {
        return TYPE;
    }
}
