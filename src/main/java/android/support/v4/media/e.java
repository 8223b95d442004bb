package android.support.v4.media;

import android.util.Log;

/**
 * The app's log helper: appends the message to the started text and logs it under the tag.
 */
public final class e {
    private e() {
    }

    public static void o(StringBuilder text, String message, String tag) {
        text.append(message);
        Log.e(tag, text.toString());
    }
}
