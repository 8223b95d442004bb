// Stand-in for the PCM recorder library (not served; no microphone here) under the obfuscated names
// the record views of com.cb.widget.audio use: the same recorder as recorder.IdealRecorder, to which
// it hands its settings. c_2.a is the one recorder, d_3 its RecordConfig, b/c.e/e.a the config of
// the recorder, its audio source and its file writer, f the status listener, g the longest
// recording, h the volume interval; e(path) sets the file, f() starts, g() stops.
package be;

import recorder.IdealRecorder;

public class d_2 {
    public static final class c_2 {
        public static final d_2 a = new d_2();
    }

    public static class d_3 extends IdealRecorder.RecordConfig {
    }

    public static final class AudioSource {
        public d_3 e;
    }

    public static final class FileWriter {
        public d_3 a;
    }

    public d_3 b;
    public final AudioSource c = new AudioSource();
    public final FileWriter e = new FileWriter();
    public g_2 f;
    public long g;
    public long h;

    public void e(String path) {
        IdealRecorder.Holder.INSTANCE.setRecordFilePath(path);
    }

    /**
     * Starts with these settings. The letters of g_2's callbacks cannot be matched to
     * StatusListener's without decoding the library, so f hears nothing here (the one g_2 the app
     * has, EmptyRecordListener, ignores every callback); the recorder's earlier listener is cleared.
     */
    public boolean f() {
        IdealRecorder r = IdealRecorder.Holder.INSTANCE;
        r.recordConfig = b;
        r.audioRecorder.recordConfig = c.e;
        r.fileWriter.recordConfig = e.a;
        r.maxRecordTime = g;
        r.volumeInterval = (int) h;
        r.statusListener = null;
        return r.start();
    }

    public void g() {
        IdealRecorder.Holder.INSTANCE.stop();
    }
}
