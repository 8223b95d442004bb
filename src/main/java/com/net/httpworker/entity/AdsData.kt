/*
 * Holds the ad banners of one answer; list is null when absent.
 */
package com.net.httpworker.entity

class AdsData {
    var list: MutableList<AdsBean>? = null
}
