// Firebase data-transport's event store stand-in (store.EventStore) under the name some of the app's
// merged dispatcher classes give it (storage.EventStorage): the same store, with the dropped-event
// count those classes record; its Function is the store's Transform. No events are stored.
package storage;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventStorage extends store.EventStore {
    void recordDroppedEvent(int count, LogEventDropped.Reason reason, String logSource);

    interface Function extends Transform {
    }
}
