/*
 * Holds a like count, four scores, an online value and a connection rate, and sends them through
 * Android Parcels. writeToParcel, the Parcel constructor and readFromParcel share one order:
 * likes, score_a through score_d, online, then conn_rate. Changing the order in one place without
 * the others would shift every later value.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {
    private int likes;// 点赞数
    private int score_a;
    private int score_b;
    private int score_c;
    private int score_d;
    private int online;
    private float conn_rate;//接通率

    public float getConn_rate() {
        return conn_rate;
    }

    /**
     * Although named getLike, it reads the likes field, and setLike writes the same field.
     */
    public int getLike() {
        return likes;
    }

    public int getOnline() {
        return online;
    }

    public int getScore_a() {
        return score_a;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getScore_b() {
        return score_b;
    }


    public int getScore_c() {
        return score_c;
    }


    public int getScore_d() {
        return score_d;
    }


    public void setConn_rate(float conn_rate) {
        this.conn_rate = conn_rate;
    }

    public void setLike(int like) {
        this.likes = like;
    }

    public void setScore_a(int score_a) {
        this.score_a = score_a;
    }

    public void setScore_b(int score_b) {
        this.score_b = score_b;
    }

    public void setScore_c(int score_c) {
        this.score_c = score_c;
    }

    public void setScore_d(int score_d) {
        this.score_d = score_d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likes);
        dest.writeInt(this.score_a);
        dest.writeInt(this.score_b);
        dest.writeInt(this.score_c);
        dest.writeInt(this.score_d);
        dest.writeInt(this.online);
        // Written as a float, so every reader must use readFloat at this position.
        dest.writeFloat(this.conn_rate);
    }

    /**
     * Refills an existing instance with the same steps as the Parcel constructor. Keep the two in
     * step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.likes = source.readInt();
        this.score_a = source.readInt();
        this.score_b = source.readInt();
        this.score_c = source.readInt();
        this.score_d = source.readInt();
        this.online = source.readInt();
        this.conn_rate = source.readFloat();
    }

    public ProfileBean() {
    }

    public ProfileBean(Parcel in) {
        this.likes = in.readInt();
        this.score_a = in.readInt();
        this.score_b = in.readInt();
        this.score_c = in.readInt();
        this.score_d = in.readInt();
        this.online = in.readInt();
        this.conn_rate = in.readFloat();
    }

    public static final Parcelable.Creator<ProfileBean> CREATOR = new Parcelable.Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };
}
