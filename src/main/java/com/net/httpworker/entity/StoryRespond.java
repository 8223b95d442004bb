/*
 * Carries two flags, ret and isFinish, read from JSON and passed through Android Parcels as one
 * byte each, in that order.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryRespond implements Parcelable {

    public boolean ret = false;

    /**
     * Gson reads isFinish from the finished key. When Gson builds the object through the
     * no-argument constructor, a missing key leaves it at true.
     */
    @SerializedName("finished")
    public boolean isFinish = true;

    /**
     * Private, so other classes cannot call it. Parcel reads go through the public Parcel
     * constructor instead.
     */
    private StoryRespond() {
    }


    public StoryRespond(Parcel in) {
        ret = in.readByte() != 0;
        isFinish = in.readByte() != 0;
    }

    public static final Creator<StoryRespond> CREATOR = new Creator<StoryRespond>() {
        @Override
        public StoryRespond createFromParcel(Parcel in) {
            return new StoryRespond(in);
        }

        @Override
        public StoryRespond[] newArray(int size) {
            return new StoryRespond[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ret ? 1 : 0));
        dest.writeByte((byte) (isFinish ? 1 : 0));
    }
}
