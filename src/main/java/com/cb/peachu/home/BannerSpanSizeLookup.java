/*
 * Tells a GridLayoutManager that one adapter position spans the whole row while every other
 * position takes one span.
 */
package com.cb.peachu.home;

import androidx.recyclerview.widget.GridLayoutManager;

public class BannerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final int mSpanCount;

    private int mPosition;

    public BannerSpanSizeLookup(int spanCount, int position) {
        this.mSpanCount = spanCount;
        this.mPosition = position;
    }

    @Override
    public int getSpanSize(int position) {

        // With spanCount 3 and position 0, getSpanSize(0) returns 3 and every other position
        // returns 1.
        if (position == mPosition) {
            return mSpanCount;
        } else {
            return 1;
        }
    }

    public void setmPosition(int position) {
        this.mPosition = position;
    }
}
