/*
 * Holds one store product as the server lists it and carries it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the entry Android uses to rebuild a Product, or an
 * array of them, from a parcel. The two boolean flags travel as single bytes.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of the store (coins, VIP, chat cards, packs), as the server lists it. type 1 or 4 is
 * a VIP package; sign "1" marks the new-user pack, "2" the VIP willingness offer.
 */
public class Product implements Parcelable {
    public int id;
    public String name;
    public String display_unit;
    public String display_price;
    public String goo_price;
    public String bonus_describe;
    public String discount;
    public String cover;
    public int type;
    public String sign;
    public boolean checked;
    private boolean willingProduct;

    public Product() {
    }

    /**
     * Reads must follow writeToParcel exactly: adding, removing or reordering a field on one side
     * only shifts every later value read.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        display_unit = in.readString();
        display_price = in.readString();
        goo_price = in.readString();
        bonus_describe = in.readString();
        discount = in.readString();
        cover = in.readString();
        type = in.readInt();
        sign = in.readString();
        // Any byte other than 0 reads as true, which matches the 1 or 0 written for each boolean.
        checked = in.readByte() != 0;
        willingProduct = in.readByte() != 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isWillingProduct() {
        return willingProduct;
    }

    public void setWillingProduct(boolean willingProduct) {
        this.willingProduct = willingProduct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(display_unit);
        dest.writeString(display_price);
        dest.writeString(goo_price);
        dest.writeString(bonus_describe);
        dest.writeString(discount);
        dest.writeString(cover);
        dest.writeInt(type);
        dest.writeString(sign);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (willingProduct ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
