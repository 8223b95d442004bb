// Stand-in for an internal class of Firebase's data-transport runtime (not in the build; no events are stored).
// Only the members that the app's merged dispatcher classes call.
// (the app's code names its event store store.EventStore)
package store;

public interface EventStore {
    interface Transform {
        Object apply(Object input);
    }

    final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
