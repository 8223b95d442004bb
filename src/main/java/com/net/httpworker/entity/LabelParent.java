/*
 * Groups a title with a list of LabelSub entries and sends both through Android Parcels.
 * writeToParcel, the Parcel constructor and readFromParcel all use the order title, then list. The
 * list is rebuilt with LabelSub.CREATOR, so LabelSub must write and read its own fields in
 * matching order.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelParent implements Parcelable {
    private String title;
    private List<LabelSub> sub;


    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.sub = source.createTypedArrayList(LabelSub.CREATOR);
    }

    public LabelParent() {
    }

    public LabelParent(Parcel in) {
        this.title = in.readString();
        this.sub = in.createTypedArrayList(LabelSub.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // A null sub list is written as a null marker, and createTypedArrayList reads it back as
        // null.
        dest.writeTypedList(this.sub);
    }

    public static final Parcelable.Creator<LabelParent> CREATOR = new Parcelable.Creator<LabelParent>() {
        @Override
        public LabelParent createFromParcel(Parcel source) {
            return new LabelParent(source);
        }

        @Override
        public LabelParent[] newArray(int size) {
            return new LabelParent[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LabelSub> getSub() {
        return sub;
    }

    public void setSub(List<LabelSub> sub) {
        this.sub = sub;
    }
}
