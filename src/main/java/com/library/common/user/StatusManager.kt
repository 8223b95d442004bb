/*
 * Lazily created singleton wrapping one preference store for app status values.
 */
package com.library.common.user

import base.AppContext
import storage.PreferenceStore

class StatusManager {

    val prefs = PreferenceStore(AppContext.context, "app_status_file")


    companion object {
        val instance by lazy { StatusManager() }
    }
}
