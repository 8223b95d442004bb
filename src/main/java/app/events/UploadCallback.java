/*
 * Turns an upload response into one ActionCallback call. A thrown failure, an unsuccessful
 * response or a response without data leads to onFinish. A successful response with data passes
 * its upload path to onError. A null callback makes every outcome a no-op.
 */
package app.events;

import app.rx.ResponseObserver;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.UploadData;

public final class UploadCallback extends ResponseObserver<UploadData> {
    public final ActionCallback callback;

    public UploadCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onFailure(Throwable e) {
        e.getMessage();
        ActionCallback actionCallback = this.callback;
        if (actionCallback != null) {
            actionCallback.onFinish();
        }
    }

    @Override
    public final void onSuccess(BaseResponse<UploadData> baseResponse) {
        UploadData data = baseResponse.getData();
        // Both the success flag and non-null data are required before the path is read.
        if (!baseResponse.isSuccess() || data == null) {
            ActionCallback actionCallback = this.callback;
            if (actionCallback != null) {
                actionCallback.onFinish();
                return;
            }
            return;
        }
        ActionCallback actionCallback2 = this.callback;
        if (actionCallback2 != null) {
            actionCallback2.onError(data.getUploadPath());
        }
    }
}
