/*
 * Holds a list of AnchorBean with two counts, anchor_count and total, through plain getters and
 * setters. Nothing here ties either count to the list size.
 */
package com.net.httpworker.entity;

import java.util.List;

public class RecommendAnchorData {
    private int anchor_count;
    private int total;
    private List<AnchorBean> list;

    public int getAnchor_count() {
        return anchor_count;
    }

    public void setAnchor_count(int anchor_count) {
        this.anchor_count = anchor_count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AnchorBean> getList() {
        return list;
    }

    public void setList(List<AnchorBean> list) {
        this.list = list;
    }
}
