/*
 * Wraps one untyped value, method, and implements many unrelated callback interfaces. Each
 * override casts method to the single type it needs and forwards the call. Only the interface
 * matching the wrapped value can be used, and other calls throw ClassCastException. Three
 * overrides contain logic of their own: delivering a task's string result, recording dropped-event
 * rows from a cursor, and invoking a two-argument function for consumed purchases.
 */
package com.applovin.exoplayer2.i

import android.database.Cursor
import billing.ConsumeListener
import com.cb.peachu.baseres.MultipleView
import com.cb.peachu.favlan.LanguageActivity
import com.ui.view.gridpager.GridViewPager
import com.cb.peachu.home.dialog.NewUserDialog
import com.cb.peachu.home.fragment.HotFragment
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.library.common.base.BaseRVAdapter
import com.net.httpworker.entity.LanguageBean
import listener.ResultListener
import storage.EventStorage
import java.util.concurrent.CountDownLatch

/**
 * method holds whatever the chosen callback needs: an object to forward to, a listener, or a
 * function.
 */
class TargetAdapter(val method: Any?) : com.applovin.exoplayer2.c.i_2.a_2, MultipleView.OnRefreshListener,
  OnCompleteListener<Any?>, OutputBuffer.Owner<OutputBuffer>, ConsumeListener, BaseRVAdapter.OnItemClickListener<Any?>,
  NewUserDialog.SayHiListener, RequirementsWatcher.Listener, ProgressiveMediaExtractor.Factory, BreadcrumbSource,
  Continuation<Any?, Any?>, GridViewPager.OnPageItemClickListener, EventStorage.Function,
  ListenerSet.Event<AnalyticsListener>, BinarySearchSeeker.SeekTimestampConverter, Deferred.DeferredHandler<Any?> {

  override fun invoke(p1: AnalyticsListener) {
    // method must be the event time; each listener in the set is passed with it to the collector
    // helper.
    AnalyticsCollector.u(method as AnalyticsListener.EventTime, p1)
  }

  override fun onRefresh() {
    HotFragment.onAutoRefreshReady(method as HotFragment)
  }

  /**
   * Only a successful task with a non-null result reaches the listener. A failed task, a null
   * result or a null listener is dropped silently. A non-String result throws at the cast.
   */
  override fun onComplete(task: Task<Any?>) {

    val callBack = method as ResultListener?

    if (task.isSuccessful) {
      val msg = task.result as String?
      if (msg != null && callBack != null) {
        callBack.onResult(msg)
      }
    }
  }

  /**
   * Reads every row from the cursor's current position onward. For example, rows (5, "a") and (2,
   * "b") give two recordDroppedEvent calls: 5 events for source "a" and 2 for source "b", both
   * with MAX_RETRIES_REACHED. Always returns null.
   */
  override fun apply(p1: Any?): Any? {
    val store = method as EventStorage
    val cursor = p1 as Cursor
    // each row holds a dropped-event count and its log source
    while (cursor.moveToNext()) {
      val count = cursor.getInt(0)
      val logSource = cursor.getString(1)
      store.recordDroppedEvent(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
    }

    return null
  }

  override fun then(p1: Task<Any?>): Any? {
    // The latch in method and the task are handed to the Utils helper, and its result is returned
    // as the continuation's value.
    return Utils.c(method as CountDownLatch, p1)
  }

  override fun timeUsToTargetTime(p1: Long): Long {
    // Converts a time in microseconds to a FLAC sample number using the stream metadata held in
    // method.
    return (method as FlacStreamMetadata).getSampleNumber(p1)
  }

  override fun releaseOutputBuffer(p1: com.applovin.exoplayer2.c.i_2) {
    c_2.a(method as c_2, p1 as k_2)
  }

  override fun onRequirementsStateChanged(p1: RequirementsWatcher, p2: Int) {
    // Forwards the watcher and its new requirements state to the DownloadManager helper.
    DownloadManager.a(method as DownloadManager, p1, p2)
  }

  override fun onItemSelected(p1: Int, p2: Any?) {
    val dialog = (method as LanguageActivity)
    // The selected item may be null; its position and LanguageBean are passed on.
    LanguageActivity.onLanguageItemSelected(dialog, p1, p2 as LanguageBean?)
  }

  override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
    // Builds a new extractor from the ExtractorsFactory in method each time it is called.
    return ProgressiveMediaSource.Factory.a(method as ExtractorsFactory)
  }

  override fun onConsumed(billingResult: com.android.billingclient.api.c_2, s: String) {
    // A null method makes the consume result go nowhere; otherwise the billing result and string
    // are passed to the function unchanged.
    @Suppress("UNCHECKED_CAST")
    val block = method as ((Any?, Any?) -> Any?)?
    block?.invoke(billingResult, s)
  }

  override fun handle(p1: Provider<Any?>) {
    CrashlyticsNativeComponentDeferredProxy.a(method as CrashlyticsNativeComponentDeferredProxy, p1)
  }

  override fun releaseOutputBuffer(p1: OutputBuffer) {
    (method as SimpleSubtitleDecoder).releaseOutputBuffer(p1 as SubtitleOutputBuffer)
  }

  override fun registerBreadcrumbHandler(p1: BreadcrumbHandler?) {
    // The handler may be null and is passed through to the proxy helper.
    AnalyticsDeferredProxy.c(method as AnalyticsDeferredProxy, p1)
  }
}
