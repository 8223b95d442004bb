/*
 * Holds a pre-fill allocation: a map from size to count, a list of the map's keys in its iteration
 * order, and the sum of all counts, computed once at construction.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Map;

public final class PreFillPlan {
    public int pendingBytes;
    public final Map<PreFillSize, Integer> sizes;
    public final ArrayList keys;
    public int totalSize;

    public PreFillPlan(Map<PreFillSize, Integer> sizes) {
        this.sizes = sizes;
        this.keys = new ArrayList<>(sizes.keySet());

        for (Integer integer : sizes.values()) {
            totalSize += integer;
        }
    }
}
