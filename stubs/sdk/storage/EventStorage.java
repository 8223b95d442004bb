// Stand-in for an internal class of Firebase's data-transport runtime (its event store, as the app's
// code names it storage.EventStorage; not in the build, no events are stored). Only the members
// that the app's merged dispatcher classes call.
package storage;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventStorage {
    void recordDroppedEvent(int count, LogEventDropped.Reason reason, String logSource);

    interface Function {
        Object apply(Object input);
    }
}
