package com.library.common.user

import base.AppContext
import storage.PreferenceStore

/**
 * Created on first access, so AppContext.context must already be set.
 */
class CommonDataStore {

    private val prefs = PreferenceStore(AppContext.context, "app_common_data")

    companion object {
        val instance by lazy { CommonDataStore() }
    }
}
