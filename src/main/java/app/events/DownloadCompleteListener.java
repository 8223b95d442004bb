/*
 * Download listener that reports the saved file's path to a StringCallback once a task ends with
 * EndCause.COMPLETED. Start events and every other end cause produce no callback.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.cause.EndCause;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

public final class DownloadCompleteListener extends DownloadListener2 {
    public final StringCallback callback;
    public final String fileName;
    public final String folder;

    public DownloadCompleteListener(StringCallback callback, String folder, String fileName) {
        this.callback = callback;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public final void taskStart(@NonNull DownloadTask task) {
    }

    @Override
    public final void taskEnd(@NonNull DownloadTask task, @NonNull EndCause endCause, @Nullable Exception exception) {
        if (endCause == EndCause.COMPLETED) {
            StringCallback stringCallback = this.callback;
            if (stringCallback != null) {
                // The path is a plain concatenation, so folder must end with a separator:
                // "/cache/" plus "a.mp4" gives "/cache/a.mp4".
                stringCallback.onMessage(this.folder + this.fileName);
            }
        }
    }
}
