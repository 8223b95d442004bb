/*
 * Keeps one shared AdvertImpl, created on the first request and cached in a map under the simple
 * name of Advert, so later calls return the same instance.
 */
package com.cb.advert

import advert.Advert
import advert.AdvertImpl

object AdvertFactory {
    private val map: HashMap<String, Advert> by lazy {
        HashMap()
    }

    fun getOrCreateAdvert(): Advert {
        val key = Advert::class.java.simpleName
        if (map.isNotEmpty() && map.containsKey(key)) {
            return map[key] as Advert
        }
        val advert = AdvertImpl()
        map[key] = advert
        return advert
    }
}
