/*
 * Wraps a list of StatisticRecord entries with a getter and setter and implements Parcelable, with
 * CREATOR building instances through the Parcel constructor. Its only constructor takes a Parcel,
 * so plain code cannot build an empty one directly.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticData implements Parcelable {
    private List<StatisticRecord> records;

    public void setRecords(List<StatisticRecord> records) {
        this.records = records;
    }

    public List<StatisticRecord> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StatisticData(Parcel in) {
    }

    public static final Creator<StatisticData> CREATOR = new Creator<StatisticData>() {
        @Override
        public StatisticData createFromParcel(Parcel in) {
            return new StatisticData(in);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };
}
