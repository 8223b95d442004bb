/*
 * Holds blur and sound settings, a maximum duration and a list of ChannelNews items, and moves
 * them across Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all use
 * one fixed order: blurred_second, max_second, voice, blurred_voice, then the list. Changing the
 * order in one of the three without the others would misread every later field.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FakeVideoData implements Parcelable {
    private int blurred_second;
    private int max_second;//最大的时长
    private boolean voice;//是否有声音
    private boolean blurred_voice;

    private List<ChannelNews> channel_news;

    public int getBlurred_second() {
        return blurred_second;
    }

    public boolean isBlurred_voice() {
        return blurred_voice;
    }

    public List<ChannelNews> getChannel_news() {
        return channel_news;
    }

    public int getMax_second() {
        return max_second;
    }

    /**
     * Returns the same field as isVoice.
     */
    public boolean getVoice() {
        return voice;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setBlurred_second(int blurred_second) {
        this.blurred_second = blurred_second;
    }

    public void setBlurred_voice(boolean blurred_voice) {
        this.blurred_voice = blurred_voice;
    }

    public void setChannel_news(List<ChannelNews> channel_news) {
        this.channel_news = channel_news;
    }

    public void setMax_second(int max_second) {
        this.max_second = max_second;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blurred_second);
        dest.writeInt(this.max_second);
        // Each boolean goes over as one byte, 1 for true and 0 for false, and the readers treat
        // any nonzero byte as true.
        dest.writeByte(this.voice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blurred_voice ? (byte) 1 : (byte) 0);
        // writeList tags each element with its type, so the readers pass ChannelNews's class
        // loader to rebuild the items.
        dest.writeList(this.channel_news);
    }

    /**
     * Refills this existing object in the same order as writeToParcel. Any list held before is
     * dropped, because a new ArrayList is created before the read.
     */
    public void readFromParcel(Parcel source) {
        this.blurred_second = source.readInt();
        this.max_second = source.readInt();
        this.voice = source.readByte() != 0;
        this.blurred_voice = source.readByte() != 0;
        this.channel_news = new ArrayList<ChannelNews>();
        source.readList(this.channel_news, ChannelNews.class.getClassLoader());
    }

    public FakeVideoData() {
    }

    /**
     * CREATOR uses this constructor. It mirrors readFromParcel step for step, so a field added to
     * one of them must also be added to the other and to writeToParcel.
     */
    public FakeVideoData(Parcel in) {
        this.blurred_second = in.readInt();
        this.max_second = in.readInt();
        this.voice = in.readByte() != 0;
        this.blurred_voice = in.readByte() != 0;
        this.channel_news = new ArrayList<ChannelNews>();
        in.readList(this.channel_news, ChannelNews.class.getClassLoader());
    }

    public static final Parcelable.Creator<FakeVideoData> CREATOR = new Parcelable.Creator<FakeVideoData>() {
        @Override
        public FakeVideoData createFromParcel(Parcel source) {
            return new FakeVideoData(source);
        }

        @Override
        public FakeVideoData[] newArray(int size) {
            return new FakeVideoData[size];
        }
    };
}
