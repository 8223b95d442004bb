// Stand-in for the ThinkingData analytics SDK, which is not served here and sends to a service that
// cannot be reached: it keeps the tracked events in order and writes each to the log.
package cn.thinkingdata.android;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ThinkingAnalyticsSDK {
    public final List<String> events = new ArrayList<>();

    /** The account the next events belong to. */
    public String accountId;

    public void login(String accountId) {
        this.accountId = accountId;
        Log.i("ThinkingAnalytics", "login " + accountId);
    }

    public void track(String eventName, JSONObject properties) {
        events.add(eventName);
        Log.i("ThinkingAnalytics", eventName + " " + properties);
    }
}
