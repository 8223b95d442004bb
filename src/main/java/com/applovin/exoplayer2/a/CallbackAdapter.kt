/*
 * Adapts one target object to many callback interfaces. Each override casts `target` to the type
 * that callback needs and forwards the call, so an instance works only for the interface that
 * matches its target. Any other call fails with ClassCastException. `switch` is read only by
 * `invoke`, where it picks between two targets of different types.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.cb.call.R
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.baseres.MultipleView
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.ugc.GenderDialog
import com.cb.peachu.ugc.ProfileActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import io.reactivex.disposables.Disposable
import java.util.Objects
import observer.RefuseCallObserver
import request.RequestParams
import store.EventStore
import store.StoreTask
import sync.SyncGuard

class CallbackAdapter(val target: Any, val switch: Int): com.applovin.exoplayer2.l.p_2.a_2<Any>, EventStore.Transform, AppAlertDialog.OnConfirmListener,
    MultipleView.OnActionListener, GenderDialog.GenderSelectListener, SyncGuard.Section, ListenerSet.Event<Any>,
    DrmSessionManagerProvider,AnalyticsEventLogger,Continuation<Any?,Any?>{

    /**
     * Passes the finished task, with the target cast to a TaskCompletionSource, to Utils.a and
     * returns that result as the continuation's value.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.a(target as TaskCompletionSource<Any?>, task)
    }

    override fun logEvent(name: String?, bundle: Bundle?) {
        // The cast is to a nullable type, so a null target reaches AnalyticsDeferredProxy.b as
        // null instead of failing here.
        val proxy= target as AnalyticsDeferredProxy?
        AnalyticsDeferredProxy.b(proxy, name, bundle)
    }
    /**
     * Confirming the refuse dialog shows an ad only when a presenter exists and isShowAd() is
     * true. It disables the call button and disposes the pending "story_user_not_operation"
     * subscription before deciding how to end the call.
     */
    override fun onConfirm() {
        var alert=target as CallActivity
        var presenter=alert.getPresenter()
        if (presenter != null && presenter.isShowAd()) {
            alert.showAd()
        }
        alert.aboutCallBtn(false)
        val callManager = CommonCallManager.instance

        val storyDisposable = callManager.getDisposableMap().get("story_user_not_operation") as Disposable?
        storyDisposable?.dispose()
        // The branches are checked in order. An active call is hung up. An already refused call
        // shows a toast and enables the button again. A missing channel name records and ends the
        // call locally with no request. Otherwise a refuse request is sent.
        if (callManager.isCallActive()) {
            callManager.hangUp()
        } else if (callManager.isRefused()) {
            callManager.showToast( callManager.getContext().getString(R.string.not_refuse_call))
            val callView = callManager.callView
            callView?.aboutCallBtn(true)
        } else if (TextUtils.isEmpty(callManager.getChannelName())) {
            callManager.recordRefusedCall()
            callManager.endCall("refused(),channel is null", false)
        } else {
            val model = callManager.getApiModel()
            val channelName = callManager.getChannelName()
            val observer = RefuseCallObserver(callManager)
            // Throws NullPointerException here if there is no API model, before any request is
            // built.
            Objects.requireNonNull(model)
            val params = RequestParams()
            params.put("channel_name", channelName)
            // The reply is handled by RefuseCallObserver, which holds the call manager.
            model.subscribe(model.getService().refuseCall(params.build()), model.scheduler, observer)
        }
    }

    override fun onGenderSelected(gender: Int) = (target as ProfileActivity).onGenderSelected(gender)

    override fun onAction() {
        BHotFragment.onMultipleViewAction(target as BHotFragment)
    }

    /**
     * The target must be a two-argument function. When the code is 0, each entry's c field is
     * printed first. For example, code 0 with three entries prints three lines. The target then
     * gets the code and the list once, in both branches.
     */
    fun onSkuDetailsResponse(billingResult: c_2, skuDetailsList: List<*>) {
        target as Function2<Any?, Any?, Any?>
        if (billingResult.a == 0) {
            for (skuDetails in skuDetailsList as List<d_2>) {
                println("skuDetailsList: ${skuDetails.c}")
            }
            target.invoke(billingResult.a, skuDetailsList)
        } else {
            target.invoke(billingResult.a, skuDetailsList)
        }
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        val manager= target as DrmSessionManager
        return ProgressiveMediaSource.Factory.c(manager,mediaItem)
    }

    /**
     * Fills the target map in place from every remaining cursor row and returns null, so the only
     * result is that change. For example, rows (5,"a","b"), (5,"c","d") and (7,"a","b") give key 5
     * two entries and key 7 one entry.
     */
    override fun apply(p0: Any?): Any? {
        val map= (target as MutableMap<Long, MutableSet<EventStore.Entry>>)
        val cursor= p0 as Cursor
        // Group the (column 1, column 2) string pairs by the id in column 0
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = map[id]
            // A set is created only the first time an id appears, so ids with no rows never get a
            // key.
            if (set == null) {
                set = HashSet()
                map[id] = set
            }
            set.add(EventStore.Entry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun invoke(p0: Any?) {
        // Case 0 treats target and argument as the a_2/b_2 pair. Every other value sends the
        // argument to AnalyticsCollector.i as a listener, with the target as the event time.
        when (switch) {
            0 -> a_2.c0(target as b_2.a_2, p0 as b_2)
            else -> {
                target as AnalyticsListener.EventTime
                AnalyticsCollector.i(target, p0 as AnalyticsListener)
            }
        }
    }

    override fun execute(): Any?{
        // The `!!` throws NullPointerException for a null target. Otherwise the result of
        // perform() is returned unchanged.
        val loader= target as StoreTask?
        return loader!!.perform()
    }
}
