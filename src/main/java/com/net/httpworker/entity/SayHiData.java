/*
 * Wraps a list of SayHiBean with a getter and setter and implements Parcelable, with CREATOR
 * building instances through the Parcel constructor. It has no no-argument constructor, so plain
 * code can create it only from a Parcel.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SayHiData implements Parcelable {
    private List<SayHiBean> list;

    public List<SayHiBean> getList() {
        return list;
    }

    public void setList(List<SayHiBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SayHiData(Parcel in) {
    }

    public static final Creator<SayHiData> CREATOR = new Creator<SayHiData>() {
        @Override
        public SayHiData createFromParcel(Parcel in) {
            return new SayHiData(in);
        }

        @Override
        public SayHiData[] newArray(int size) {
            return new SayHiData[size];
        }
    };
}
