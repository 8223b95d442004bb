/*
 * Payment method entity with a hand-written parcel of five fields.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One payment method the server offers. settle_style names the channel (1 Google Play, 4 web
 * page); minimum_limit is the lowest price it takes.
 */
public class Payment implements Parcelable {
    public int id;
    public String name;
    public String icon;
    /**
     * Kept as text, so it is not a number until parsed.
     */
    public String minimum_limit;
    public int settle_style;

    public Payment() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, icon, minimum_limit, settle_style; any
     * new field must go at the same place in both.
     */
    protected Payment(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        minimum_limit = in.readString();
        settle_style = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(minimum_limit);
        dest.writeInt(settle_style);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds a Payment and sizes typed arrays for Parcel.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
