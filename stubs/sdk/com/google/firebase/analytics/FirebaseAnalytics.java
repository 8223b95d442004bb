// Stand-in for Firebase Analytics, which is not served here and sends to a service that cannot be
// reached: it keeps the logged events in order and writes each to the log.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public final List<String> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
