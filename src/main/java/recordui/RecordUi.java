package recordui;

/**
 * What a press-to-talk widget shows while recording: the start, the running time, the cancel
 * zone, a clip too short to send, and the reset after release.
 */
public interface RecordUi {
    void reset();

    void showStart();

    void showRecording();

    void showCancel();

    void showTooShort();

    void updateDuration(long millis);
}
