/*
 * Carries two arguments and an int kind as one Runnable, so that a call can be posted for later.
 * run casts both fields to the types the chosen kind needs and passes them on. Kinds 0 and 1 feed
 * a conversation listener and a user callback through static helpers in this package. Kind 2
 * finishes a scheduled job, and kinds 3 to 6 forward to player, messaging and ad library methods.
 * Kind 7, or any unlisted kind, reaches n5_2.a.
 */
package com.cb.rtm.im.service.impl;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.n5_2;
import com.inmobi.media.ta_2;

import com.cb.rtm.im.ConversationListener;
import usercallback.UserCallback;
import app.im.IMUser;

/**
 * Runs one of several deferred calls, selected by {@code kind}.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object secondArg;
    public final Object firstArg;

    public SwitchRunnable(Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes kind at 7, which run handles in its default branch, and stores the receiver in
     * secondArg, where that branch casts it back to n5_2.
     */
    public SwitchRunnable(n5_2 receiver, String value) {
        this.kind = 7;
        this.secondArg = receiver;
        this.firstArg = value;
    }

    /**
     * Argument types are only checked by the casts below, so a mismatched kind fails with
     * ClassCastException when the runnable executes.
     */
    public final void run() {
        switch (this.kind) {
            case 0:
                ConversationServiceImpl.notifyConversationListener((String) this.firstArg
                        , (ConversationListener) this.secondArg);
                return;
            case 1:
                UserServiceImpl.deliverUserFromNet((UserCallback) this.firstArg, (IMUser) this.secondArg);
                return;
            case 2:
                JobService jobService = (JobInfoSchedulerService) this.firstArg;
                JobParameters jobParameters = (JobParameters) this.secondArg;
                int i = JobInfoSchedulerService.n;
                // jobFinished with false reports the job as done and tells JobScheduler not to
                // reschedule it.
                jobService.jobFinished(jobParameters, false);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) this.firstArg, (DecoderCounters) this.secondArg);
                return;
            case 4:
                FirebaseMessaging.i((FirebaseMessaging) this.firstArg, (TaskCompletionSource) this.secondArg);
                return;
            case 5:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.firstArg, (ta_2) this.secondArg);
                return;
            case 6:
                com.inmobi.ads.controllers.e.q((com.inmobi.ads.controllers.e) this.firstArg, (byte[]) this.secondArg);
                return;
            // Any kind outside 0 to 6 lands here, so a negative or larger value is treated like 7.
            default:
                n5_2.a((n5_2) this.secondArg, (String) this.firstArg);
                return;
        }
    }
}
