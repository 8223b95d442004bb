package recordui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The recording popup of BunchatAudioRecordView: the view builds the Dialog (layout
 * dialog_manager) on each start and keeps it and its views here; dismiss closes it.
 */
public final class RecordDialog {
    public final Context context;
    public Dialog dialog;
    public TextView durationText;
    public LottieAnimationView lottieView;
    public TextView hintText;
    public ImageView recorderImage;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
