package com.cb.rtm.im.entity.custom;

/** A photo message (message_type 2): the photo's file; duration is 0. */
public class ImageMessage extends MediaMessage {
    public static final int TYPE = 2;

    public ImageMessage() {
    }

    public ImageMessage(String filePath, int duration) {
        super(filePath, duration);
    }

    @Override
    public int identity() {
        return TYPE;
    }
}
