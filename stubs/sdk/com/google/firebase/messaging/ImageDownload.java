// Stand-in for Firebase Messaging's notification image download (not in the build). Only the
// member that the app's merged dispatcher classes call; it does nothing.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ImageDownload {
    public static void a(ImageDownload self, TaskCompletionSource<?> source) {
    }
}
