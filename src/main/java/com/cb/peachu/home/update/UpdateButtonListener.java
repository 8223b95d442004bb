/*
 * Holds the UpdateContext that UpdateDialog reaches by casting its listener to this type.
 */
package com.cb.peachu.home.update;

import com.net.httpworker.entity.UPInfo;

public final class UpdateButtonListener implements UpdateDialog.OnBtnClickListener {
    public final UpdateContext host;

    public UpdateButtonListener(final UpdateContext host, final UPInfo data) {
        this.host = host;
    }
}
