// Stand-in for Facebook's app-events logger, whose service cannot be reached here: it keeps the
// logged events in order and writes each to the log.
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public final List<String> events = new ArrayList<>();

    /** logEvent under the shortened name some callers use. */
    public void a(String eventName, Bundle parameters) {
        logEvent(eventName, parameters);
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
        Log.i("AppEventsLogger", eventName + " " + parameters);
    }
}
