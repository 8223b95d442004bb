package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A host: name, picture, country, price of a call, the version of the host's app, whether the user
 * likes the host, and the host's scripted call messages.
 */
public class AnchorBean implements Parcelable {
    public long id;
    public String nickname;
    public String avatar;
    public String country_icon;
    public Location location;
    public String version;
    public boolean isLike_state;
    public int levels;
    public int price;
    public int online;
    public CallConfig call_config;
    public String birthday;
    public String introduction;
    public String offical_desc;
    public String height;
    public String weight;
    public int is_free;
    public int sub_item;
    public String cover_video;
    public List<AlbumVideoBean> albumVideo;
    /** Intimacy with the signed-in user, and the value from which the header shows the top band. */
    public int intimate_value;
    public int max_show_intimate_value;

    public int getId() { return (int) id; }
    public String getAvatar() { return avatar; }
    public String getNickname() { return nickname; }
    public String getCover_video() { return cover_video; }
    public int getIs_free() { return is_free; }
    public int getOnline() { return online; }
    public void setOnline(int online) { this.online = online; }
    public int getSub_item() { return sub_item; }
    public int getIntimate_value() { return intimate_value; }
    public int getMax_show_intimate_value() { return max_show_intimate_value; }

    /** Two beans are the same host when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof AnchorBean && ((AnchorBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(this, dest);
    }

    public static final Creator<AnchorBean> CREATOR = GsonParcel.creator(AnchorBean.class);

    public static class Location {
        public String city;
        public String country_name;
    }

    public static class CallConfig {
        public List<ChannelNews> channel_news;
    }
}
