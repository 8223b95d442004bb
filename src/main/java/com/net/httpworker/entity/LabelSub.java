/*
 * Host label entity holding just a name, parcelled by hand as one string.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label of a host (a chip on her profile).
 */
public class LabelSub implements Parcelable {
    private String name;

    public LabelSub() {
    }

    protected LabelSub(Parcel in) {
        name = in.readString();
    }

    /**
     * In this class name is set only by the parcel constructor; the empty constructor leaves it
     * null.
     */
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * CREATOR rebuilds a label through the parcel constructor.
     */
    public static final Creator<LabelSub> CREATOR = new Creator<LabelSub>() {
        @Override
        public LabelSub createFromParcel(Parcel in) {
            return new LabelSub(in);
        }

        @Override
        public LabelSub[] newArray(int size) {
            return new LabelSub[size];
        }
    };
}
