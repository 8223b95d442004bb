package com.cb.rtm.im.entity.custom;

/** A video message (message_type 4): the video's file; duration is 0 when unknown. */
public class VideoMessage extends MediaMessage {
    public static final int TYPE = 4;

    public VideoMessage() {
    }

    public VideoMessage(String filePath, int duration) {
        super(filePath, duration);
    }

    @Override
    public int identity() {
        return TYPE;
    }
}
