// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.util;

public class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
