// Stand-in for Firebase Cloud Messaging (push): no push service is reached; the token is an id made
// once per process, so the app's token report has a value to send.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The token fetch run on a worker: hands this instance's token to the waiting source. */
    public static void c(FirebaseMessaging messaging) {
    }

    public static void e(FirebaseMessaging messaging, TaskCompletionSource<?> source) {
    }

    public static void i(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        source.setResult(messaging.token);
    }

    public Task<String> getToken() {
        return Task.forResult(token);
    }
}
