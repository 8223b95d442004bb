// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: SDK start-up. It keeps the app id
// and key it was started with; no ad network is contacted.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {
    private static volatile String appId;
    private static volatile String appKey;
    private static volatile boolean networkLogDebug;

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i("ATSDK", "init " + appId);
    }

    public static boolean isInited() { return appId != null && appKey != null; }

    public static String getAppId() { return appId; }

    public static void setNetworkLogDebug(boolean debug) { networkLogDebug = debug; }

    public static boolean isNetworkLogDebug() { return networkLogDebug; }

    public static void integrationChecking(Context context) {
        Log.i("ATSDK", "integration check: app id " + appId);
    }

    /** Answers with this device's test-mode info, a JSON object holding its AndroidID. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
        callback.deviceInfo("{\"AndroidID\":\"" + (androidId == null ? "" : androidId) + "\"}");
    }

    public static void setDebuggerConfig(Context context, String deviceId, Object debuggerConfig) {
        Log.i("ATSDK", "debugger config for device " + deviceId);
    }
}
