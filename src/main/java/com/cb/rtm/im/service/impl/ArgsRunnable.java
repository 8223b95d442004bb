/*
 * Bundles up to three arguments with an int kind, so that a call can be queued as a single
 * Runnable. run casts the stored Objects back to the types that kind expects and forwards them to
 * one static method. Kind 0 calls ConversationServiceImpl.deliverConversations and kind 1 calls
 * UserServiceImpl.dispatchUpdatedUser. Kinds 2 and 3 call into the ad library, and every other
 * kind goes to t1_2.a.
 */
package com.cb.rtm.im.service.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.inmobi.media.l5_2;
import com.inmobi.media.n5_2;
import com.inmobi.media.n9_2;
import com.inmobi.media.t1_2;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import callback.ConversationCallback;
import usercallback.UserCallback;

import app.im.IMUser;

/**
 * Runs one of several deferred three-argument calls, selected by {@code kind}.
 */
public final class ArgsRunnable implements Runnable {
    public final int kind;
    public final Object secondArg;
    public final Object firstArg;
    public final Object thirdArg;

    public ArgsRunnable(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Sets kind 3 and puts the receiver in secondArg, which matches the casts in case 3, where the
     * strings come from firstArg and thirdArg.
     */
    public ArgsRunnable(n5_2 receiver, String str, String str2) {
        this.kind = 3;
        this.secondArg = receiver;
        this.firstArg = str;
        this.thirdArg = str2;
    }

    /**
     * A kind paired with arguments of the wrong types is not detected at construction. The cast
     * throws ClassCastException only when run executes.
     */
    public final void run() {
        switch (this.kind) {
            case 0:
                ConversationServiceImpl.deliverConversations((String) this.firstArg
                        , (Collection) this.secondArg
                        , (ConversationCallback) this.thirdArg);
                return;
            case 1:
                UserServiceImpl.dispatchUpdatedUser((UserServiceImpl) this.firstArg
                        , (IMUser) this.secondArg
                        , (UserCallback) this.thirdArg);
                return;
            case 2:
                l5_2.a((l5_2) this.firstArg, (n9_2) this.secondArg, (Context) this.thirdArg);
                return;
            case 3:
                n5_2.d((n5_2) this.secondArg, (String) this.firstArg,
                        (String) this.thirdArg);
                return;
            // Any kind outside 0 to 3 lands here, so 4 and -1 both take this branch.
            default:
                t1_2.a((View) this.firstArg, (Canvas) this.secondArg,
                        (CountDownLatch) this.thirdArg);
                return;
        }
    }
}
