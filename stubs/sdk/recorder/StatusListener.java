// Stand-in for the status callbacks of the PCM recorder library the app repackaged as `recorder`
// (not served): the seven callbacks the chat screen implements.
package recorder;

public interface StatusListener {
    void onStartRecording();

    void onRecordData(short[] data, int length);

    void onRecordError(String error);

    void onFileSaved(String fileUri);

    void onFileSaveFailed(String errorMsg);

    void onStopRecording();

    void onRecordCompleted();
}
