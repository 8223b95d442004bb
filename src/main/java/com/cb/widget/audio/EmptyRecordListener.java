/*
 * Extends g_2 with every overridden method left empty; LongClickProgressView gives one to
 * RecordManager, which passes it on to the recorder, so those callbacks do nothing.
 */
package com.cb.widget.audio;

import be.g_2;

public final class EmptyRecordListener extends g_2 {

    @Override
    public final void a(String filePath) {

    }

    @Override
    public final void g() {

    }

    @Override
    public final void b(String filePath) {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void c(short[] data, int vol) {

    }

    @Override
    public final void f() {

    }

    @Override
    public final void d(String msg) {

    }

}
