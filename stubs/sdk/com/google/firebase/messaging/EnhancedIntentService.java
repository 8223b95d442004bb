// Stand-in for Firebase Messaging's intent service base (push, not run here): a pushed intent handed
// to the service is handled and its task completed.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class EnhancedIntentService {
    public abstract void handleIntent(Intent intent);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(EnhancedIntentService service, Intent intent, TaskCompletionSource task) {
        try {
            service.handleIntent(intent);
        } finally {
            task.setResult(null);
        }
    }
}
