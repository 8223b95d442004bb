/*
 * Holds the recording state shared by every LongClickProgressView: the recorder, its listeners,
 * the current file path and the owning view as callback.
 */
package com.cb.widget.audio;

import java.io.File;

import utils.AgeUtils;

public final class RecordManager {

    public String recordDir = AgeUtils.getRecordDir();
    public be.d_2 recorder;
    public RecordCallback callback;
    public be.g_2 listener;
    public be.d_2.d_3 recorderListener;
    public String filePath;

    public static RecordManager instance;

    public interface RecordCallback {
    }

    /**
     * 取消录音
     */
    public final void cancelRecording() {
        // Calls g() on the recorder, then deletes the file and nulls filePath, so a second call
        // skips the delete.
        if (recorder != null) {
            recorder.g();
        }
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }
}
