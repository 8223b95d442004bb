/*
 * Wraps one untyped value, block, and implements several callback interfaces. Each overridden
 * method casts block to the one type it needs and forwards to it. An instance can therefore only
 * serve the interface whose cast matches what it was built with; any other call throws
 * ClassCastException. onPurchasesResult is not an override; it filters a purchase list and invokes
 * block as a three-argument function.
 */
package com.applovin.exoplayer2.i

import android.content.Context
import android.view.Display
import com.android.billingclient.api.Purchase
import com.anythink.core.api.DeviceInfoCallback
import com.cb.advert.AdvertInitializer
import com.cb.peachu.imkit.adapter.LikeMeAdapter
import com.cb.peachu.imkit.ui.LikeMeFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator

class BlockAdapter(val block: Any?) : com.applovin.exoplayer2.c.i_2.a_2, DeviceInfoCallback, LikeMeAdapter.Callback,
	DrmSessionManagerProvider, VideoFrameReleaseHelper.DisplayHelper.Listener, Continuation<Any?, Any?> {

	/**
	 * Acts only when billingResult.a is 0; any other value does nothing. Each purchase whose
	 * purchaseState, read from it.c with 1 as the default, is not 4 is passed to block.
	 */
	fun onPurchasesResult(billingResult: com.android.billingclient.api.c_2, purchasesList: List<Purchase>) {
		@Suppress("UNCHECKED_CAST")
		val callback = block as (Any?, Any?, Any?) -> Any?
		if (billingResult.a == 0) {
			val history: MutableList<Purchase> = ArrayList()

			//支付回调返回的订单列表中,剔除订单状态为待处理的
			purchasesList.forEach {

				val purchaseState = it.c.optInt("purchaseState", 1)
				if (purchaseState != 4)
					// Inserting at index history.size appends, so survivors keep the order of
					// purchasesList.
					history.add(history.size, it)

			}

			// The second argument is null whenever it.a() is null.
			history.toMutableList().forEach {

				callback.invoke(
					it.b(),
					it.a()?.accountId,
					it.a
				)

			}

		}

	}

	override fun then(p1: Task<Any?>): Any? {
		return SessionReportingCoordinator.a(block as SessionReportingCoordinator, p1)
	}

	override fun get(p1: MediaItem): DrmSessionManager {
		// The MediaItem is passed along with block to the factory helper, and its return value
		// becomes the provider's DrmSessionManager.
		return HlsMediaSource.Factory.a(block as DrmSessionManager, p1)

	}

	override fun onLockedClick() = (block as LikeMeFragment).onLockedClick()

	override fun deviceInfo(p1: String) {
		// block must be a Context here; the string from the device-info callback is passed on with
		// it.
		AdvertInitializer.applyDebuggerConfig(block as Context, p1)
	}

	override fun releaseOutputBuffer(p1: com.applovin.exoplayer2.c.i_2) {
		(block as d_2).a((p1 as k_2))
	}

	override fun onDefaultDisplayChanged(display: Display?) {
		// The display may be null and is forwarded unchanged.
		VideoFrameReleaseHelper.a(block as VideoFrameReleaseHelper, display)
	}

}
