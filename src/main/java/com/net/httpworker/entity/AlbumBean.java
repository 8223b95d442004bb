/*
 * Album photo entity with a hand-written parcel of three fields.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One photo of an album: its owner, the picture's address and its state. */
public class AlbumBean implements Parcelable {
    public int user_id;
    public String resource;
    public int state;

    public AlbumBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: user_id, resource, state; swapping any pair
     * would read one field's bytes as another.
     */
    protected AlbumBean(Parcel in) {
        user_id = in.readInt();
        // A null resource comes back as null.
        resource = in.readString();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(resource);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is what Parcel uses to rebuild one object and arrays of it.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
