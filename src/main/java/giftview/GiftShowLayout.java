/*
 * Shows the gifts queued in the basket's blocking queue one at a time. A take thread blocks on the
 * queue and hands each item to a single show thread. The show thread posts the view's creation to
 * the main thread, sleeps for the item's stay, then posts its removal. With one show thread, the
 * next gift waits until the previous stay ends. Detaching stops both threads, and attaching again
 * with an adapter set starts new ones.
 */
package giftview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import giftadapter.GiftViewAdapter;
import giftmodel.GiftBasket;
import giftmodel.GiftShowItem;

/**
 * The call screen's gift strip: gifts put in the basket are shown one after another, each for its
 * stay time. One thread takes them from the basket, another times each one's stay.
 */
public class GiftShowLayout extends LinearLayout {
    public final String logTag = "GiftShowLayout";
    public GiftBasket giftBasket = new GiftBasket();
    public GiftViewAdapter giftAdapter;
    public ExecutorService takeExecutor;
    public ExecutorService showExecutor;
    public Handler showHandler;
    public Handler takeHandler;
    public Runnable takeTask;
    public Runnable showTask;

    public GiftShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Starts showing the basket's gifts with the adapter's views. */
    public void setGiftAdapter(GiftViewAdapter adapter) {
        giftAdapter = adapter;
        // Once the threads run, a later call only swaps the adapter, and views made after that use
        // the new one.
        if (takeExecutor != null) return;
        showHandler = new Handler(Looper.getMainLooper());
        // Both handlers use the main looper, so views are added and removed on the UI thread.
        takeHandler = showHandler;
        takeExecutor = Executors.newSingleThreadExecutor();
        // Single thread: each show sleeps through its stay, so queued gifts appear strictly one
        // after another.
        showExecutor = Executors.newSingleThreadExecutor();
        takeTask = () -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    GiftBasket basket = giftBasket;
                    if (basket == null) return;
                    // take() blocks until a gift arrives; shutdownNow interrupts it, and the loop
                    // ends through the catch.
                    GiftShowItem item = basket.queue.take();
                    ExecutorService shows = showExecutor;
                    // After detach the field is null, so an item taken at that moment is dropped.
                    if (shows != null) shows.execute(() -> show(item));
                }
            } catch (InterruptedException e) {
                Log.d(logTag, "stopped");
            }
        };
        takeExecutor.execute(takeTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach nulled the executors, so reattaching restarts both threads, but only if an
        // adapter was set before.
        if (takeExecutor == null && giftAdapter != null) setGiftAdapter(giftAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // shutdownNow interrupts both the blocked take and a show that is sleeping.
        if (takeExecutor != null) takeExecutor.shutdownNow();
        if (showExecutor != null) showExecutor.shutdownNow();
        takeExecutor = null;
        showExecutor = null;
        super.onDetachedFromWindow();
    }

    private void show(GiftShowItem item) {
        Handler main = showHandler;
        if (main == null) return;
        // The one-slot array carries the view made on the main thread back to this thread for its
        // later removal.
        View[] shown = new View[1];
        main.post(() -> {
            if (giftAdapter == null) return;
            shown[0] = giftAdapter.createView(getContext(), item);
            addView(shown[0]);
        });
        try {
            // The sleep runs on the show thread, so the UI stays free; a stayMillis of 3000 keeps
            // the view about 3 s.
            Thread.sleep(item.getStayMillis());
        } catch (InterruptedException e) {
            return;
        }
        Handler hide = takeHandler;
        if (hide != null) hide.post(() -> removeView(shown[0]));
    }
}
