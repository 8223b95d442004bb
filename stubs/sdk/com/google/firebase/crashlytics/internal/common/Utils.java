// Stand-in for an internal class of Firebase Crashlytics (not in the build; no crash reports go out this way).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.CountDownLatch;

public class Utils {
    public static Object a(TaskCompletionSource<Object> source, Task<Object> task) {
        return null;
    }

    public static Object c(CountDownLatch latch, Task<Object> task) {
        latch.countDown();
        return null;
    }
}
