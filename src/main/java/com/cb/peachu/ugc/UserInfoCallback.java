/*
 * Receives the user info response and passes non-null data to EventReporter.reportUserData; null
 * data and failures are ignored.
 */
package com.cb.peachu.ugc;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.UserData;

import app.rx.ResponseObserver;

import com.cb.report.EventReporter;

public final class UserInfoCallback extends ResponseObserver<UserData> {
    @Override
    public final void onSuccess(BaseResponse<UserData> response) {
        UserData it = response.getData();
        // A success without a body is skipped.
        if (it == null) {
            return;
        }
        EventReporter.reportUserData(it);
    }

    @Override
    public final void onFailure(Throwable t) {

    }
}
