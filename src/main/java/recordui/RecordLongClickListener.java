package recordui;

import android.view.View;

import com.cb.widget.audio.BunchatAudioRecordView;

/**
 * A long press on BunchatAudioRecordView marks the press as long (its release is then handled)
 * and starts recording; the recorder's start posts 272, which opens the popup and the timer.
 */
public final class RecordLongClickListener implements View.OnLongClickListener {
    public final BunchatAudioRecordView owner;

    public RecordLongClickListener(BunchatAudioRecordView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.cancelPending = true;
        owner.recordController.startRecording();
        return false;
    }
}
