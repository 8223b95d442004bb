/*
 * Records on CallActivity how the recharge dialog ended and tracks an event for each case. Closing
 * the dialog sets deductionType to 2, and choosing a product sets it to 1. The product itself is
 * not read.
 */
package com.cb.peachu.callkit.ui

import com.cb.peachu.callkit.CommonCallManager
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class StoreDialogCallback(private val activity: CallActivity): IStoreCallback {
    override fun closeDialog() {
        activity.deductionType = 2
        CommonCallManager.instance.trackEvent("假视频充值弹窗关闭")
    }

    override fun goCharge(product: Product) {
        activity.deductionType = 1
        CommonCallManager.instance.trackEvent("假视频充值弹窗选择")
    }

}
