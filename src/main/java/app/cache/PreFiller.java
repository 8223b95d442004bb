/*
 * Builds a bitmap pre-fill plan and posts it to the UI thread as a task. A call first flags the
 * task from the previous call as cancelled. It then adds the pool's maximum size to the free room
 * in the memory tracker, which it reads as an LruCache, and spreads those bytes over the requested
 * sizes. The new task is kept in prefillTask so the next call can cancel it.
 */
package app.cache;

import com.bumptech.glide.load.DecodeFormat;

import java.util.HashMap;
import java.util.Objects;

import l1.LruCache;
import l1.Util;

import r0.BitmapPool;

import s0.MemoryTracker;

public final class PreFiller {
    public final BitmapPool pool;
    public final MemoryTracker clock;
    public PreFillTask prefillTask;

    public PreFiller(MemoryTracker clock, BitmapPool pool, DecodeFormat format) {
        this.clock = clock;
        this.pool = pool;
    }

    public final void preFill(PreFillSize.Config... sizes) {
        PreFillTask task = prefillTask;
        if (task != null) {
            // Flags the earlier task; prefillTask itself is overwritten only when the new task is
            // posted at the end.
            task.cancelled = true;
        }

        int length = sizes.length;
        PreFillSize[] outs = new PreFillSize[length];
        // Any requested size aborts the pre-fill here.
        if (sizes.length > 0) {
            PreFillSize.Config first = sizes[0];
            throw null;
        }

        long maxSize = ((LruCache) clock).getMaxSize();
        LruCache cache = (LruCache) clock;
        long currentSize;
        // Reads the field directly while holding the cache's monitor instead of going through a
        // getter.
        synchronized (cache) {
            currentSize = cache.currentSize;
        }
        // Example: a pool maximum of 4 MB and a cache maximum of 10 MB with 6 MB used give 4 + (10
        // - 6) = 8 MB to allocate.
        long allocatableBytes = pool.getMaxSize() + (maxSize - currentSize);

        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(outs[i]);
        }

        float weight = 0;
        float bytesPerWeight = allocatableBytes / weight;

        HashMap<PreFillSize, Integer> attributes = new HashMap<>();
        for (int i = 0; i < length; i++) {
            PreFillSize out = outs[i];
            Objects.requireNonNull(out);
            // Each size's count is its rounded byte share divided by the byte size of one bitmap
            // from Util.
            attributes.put(out, Math.round(weight * bytesPerWeight) / Util.getBitmapByteSize(0, 0, null));
        }

        PreFillPlan allocationFinal = new PreFillPlan(attributes);

        // Assigns the task and posts it in one expression, so a later preFill call finds this task
        // to cancel.
        Util.postOnUiThread(prefillTask = new PreFillTask(pool, clock, allocationFinal));
    }
}
