package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scripted message of a host's pre-recorded call video: its text, sent delay seconds after the
 * one before it (a host's call_config and FakeVideoData list them).
 */
public class ChannelNews implements Parcelable {
    public String text;
    public int delay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(this, dest);
    }

    public static final Creator<ChannelNews> CREATOR = GsonParcel.creator(ChannelNews.class);
}
