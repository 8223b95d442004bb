// Stand-in for the card stack library's CardStackLayoutManager (not served): lays the first
// visibleCount cards from the top position one on top of another, each lower card smaller and
// moved down, and tells the listener when a card becomes the top one. It keeps the swipe settings
// but has no dragging or swipe animation.
package com.ui.view.cardstack;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lb.CardEventListener;

/**
 * Lays out a fixed stack of cards and reports each new top card, but unlike the card stack library
 * it never lets a card be swiped or dragged, so the top position never moves on; stackFrom, the
 * swipe threshold and the max degree are only stored and never read by the layout.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardEventListener listener;
    private StackFrom stackFrom = StackFrom.Top;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private int topPosition;
    private View announcedTop;

    public CardStackLayoutManager(Context context, CardEventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition >= state.getItemCount()) topPosition = 0;
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        for (int i = last; i >= topPosition; i--) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = i - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(depth * translationInterval * card.getResources().getDisplayMetrics().density);
        }
        View top = getTopView();
        if (top != null && top != announcedTop) {
            announcedTop = top;
            listener.onCardAppeared(top, topPosition);
        }
    }

    /** The card on top, or null when there is none. */
    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public int getTopPosition() {
        return topPosition;
    }

    public StackFrom getStackFrom() {
        return stackFrom;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public float getTranslationInterval() {
        return translationInterval;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public float getScaleInterval() {
        return scaleInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public float getSwipeThreshold() {
        return swipeThreshold;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public float getMaxDegree() {
        return maxDegree;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    /**
     * This and the next four setters ignore their argument in this stub, whereas the library uses
     * them to control swiping.
     */
    public void setDirections(List<Direction> directions) {
    }

    public void setCanScrollHorizontal(boolean canScroll) {
    }

    public void setCanScrollVertical(boolean canScroll) {
    }

    public void setSwipeableMethod(SwipeableMethod method) {
    }

    public void setOverlayInterpolator(Interpolator interpolator) {
    }
}
