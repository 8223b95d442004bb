// Stand-in for an internal class of Firebase Crashlytics (not in the build; no crash reports go out this way).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static Object a(SessionReportingCoordinator self, Task<Object> task) {
        return null;
    }
}
