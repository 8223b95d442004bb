// Stand-in for an internal class of Firebase's data-transport runtime (not in the build; no events are stored).
// Only the members that the app's merged dispatcher classes call.
// (the app's code names its synchronization guard sync.SyncGuard)
package sync;

public interface SyncGuard {
    interface Section {
        Object execute();
    }
}
