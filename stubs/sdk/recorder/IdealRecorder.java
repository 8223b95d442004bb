// Stand-in for the PCM recorder library the app repackaged as `recorder` (not served; a device's
// microphone cannot run here). It keeps the members the chat screen sets, writes the clip's file
// when started and stopped, and reports start, stop and the saved file to the status listener on
// the main thread, as the library does; no sound is captured.
package recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class IdealRecorder {
    public static Context context;

    public static final class Holder {
        public static final IdealRecorder INSTANCE = new IdealRecorder();
    }

    /** Sample rate, channel and format of the clip. */
    public static class RecordConfig {
        public int sampleRate = 16000;
    }

    /** The parts that share the config. */
    public static final class Part {
        public RecordConfig recordConfig;
    }

    public RecordConfig recordConfig;
    public final Part audioRecorder = new Part();
    public final Part fileWriter = new Part();
    public long maxRecordTime;
    public int volumeInterval;
    public StatusListener statusListener;
    private String filePath;
    private boolean recording;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setRecordFilePath(String path) {
        filePath = path;
    }

    public boolean start() {
        if (recording || filePath == null) return false;
        try {
            new FileOutputStream(new File(filePath)).close();
        } catch (IOException e) {
            StatusListener l = statusListener;
            main.post(() -> { if (l != null) l.onRecordError(e.getMessage()); });
            return false;
        }
        recording = true;
        StatusListener l = statusListener;
        main.post(() -> { if (l != null) l.onStartRecording(); });
        return true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        StatusListener l = statusListener;
        String path = filePath;
        main.post(() -> {
            if (l == null) return;
            l.onStopRecording();
            l.onFileSaved(path);
        });
    }
}
