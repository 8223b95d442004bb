package com.net.httpworker.entity

/** Whether a page shows an interstitial when it is left. */
class AdsViewData {
    var isView: Boolean = false
}
