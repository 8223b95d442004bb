/*
 * Host detail entity parcelled as its Gson JSON text; the nested Album and Config types mirror
 * parts of the server's answer.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A host's detail as the server gives it.
 */
public class AnchorData implements Parcelable {
    public AnchorBean anchor;
    /**
     * profile and config start as empty objects, so they are not null when the JSON leaves them
     * out; anchor, albums and labels start null.
     */
    public ProfileBean profile = new ProfileBean();
    /** 1 when the user likes the host. */
    public int checkLike;
    public List<Album> albums;
    public List<LabelParent> labels;
    public Config config = new Config();

    public static class Album {
        public String resource;
    }

    public static class Config {
        public boolean isVoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(this, dest);
    }

    public static final Creator<AnchorData> CREATOR = GsonParcel.creator(AnchorData.class);

    public AnchorData() {
    }

    /**
     * Only anchor is set here; the other fields keep the defaults above.
     */
    public AnchorData(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }
}
