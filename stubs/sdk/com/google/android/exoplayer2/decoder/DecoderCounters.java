// Stand-in for ExoPlayer's DecoderCounters (the player library is not in the build): the type only,
// as the app's merged dispatcher classes pass it on.
package com.google.android.exoplayer2.decoder;

public class DecoderCounters {
}
