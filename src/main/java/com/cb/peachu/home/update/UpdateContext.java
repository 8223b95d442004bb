/*
 * Carries the activity and dialog that UpdateDialog's buttons act on; dialog must be assigned
 * before the cancel button is pressed, since that click dereferences it.
 */
package com.cb.peachu.home.update;

import com.library.common.rx.RxLifecycleActivity;

import java.lang.ref.WeakReference;

public final class UpdateContext {
    public final RxLifecycleActivity activity;
    public UpdateDialog dialog;

    public UpdateContext(final RxLifecycleActivity activity) {
        this.activity = new WeakReference<>(activity).get();
    }
}
