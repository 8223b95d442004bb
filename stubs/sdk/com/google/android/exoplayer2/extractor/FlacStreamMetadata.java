// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.extractor;

public class FlacStreamMetadata {
    public long getSampleNumber(long timeUs) {
        return 0;
    }
}
