/*
 * Holds one lazily created, process-wide preference store for shared app data, returned by
 * getInstance.
 */
package com.library.common.user

import base.AppContext
import storage.PreferenceStore

class CommonDataStore {

    val storage = PreferenceStore(AppContext.context, "app_common_data")

    companion object {
        private val store by lazy { CommonDataStore() }

        @JvmStatic
        fun getInstance(): CommonDataStore = store
    }
}
