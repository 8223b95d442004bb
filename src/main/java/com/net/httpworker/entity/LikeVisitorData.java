/*
 * Holds two lists of AnchorBean, a total count and an unlock flag, which Gson fills from a
 * response.
 */
package com.net.httpworker.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LikeVisitorData {
    /**
     * Gson fills likelist from the JSON key list. The other fields use their own names as keys.
     */
    @SerializedName("list")
    private List<AnchorBean> likelist;
    private List<AnchorBean> visitorslist;
    private int total;
    private boolean unlock;//是否解锁

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }


    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<AnchorBean> likelist) {
        this.likelist = likelist;
    }

    public List<AnchorBean> getVisitorslist() {
        return visitorslist;
    }

    public void setVisitorslist(List<AnchorBean> visitorslist) {
        this.visitorslist = visitorslist;
    }
}
