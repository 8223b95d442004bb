/*
 * Shares one lazily built Gson; toJson prints any exception and then returns null.
 */
package com.library.common.utils

import com.google.gson.Gson

object GsonUtils {
    val gson by lazy {
        Gson()
    }

    fun toJson(obj: Any): String? {
        return try {
            gson.toJson(obj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }
}
