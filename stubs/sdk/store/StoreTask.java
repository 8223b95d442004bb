// Stand-in for an internal class of Firebase's data-transport runtime (not in the build; no events are stored).
// Only the members that the app's merged dispatcher classes call.
package store;

public interface StoreTask {
    Object perform();
}
