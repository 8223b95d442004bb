/*
 * Lazily created singleton that reads app config values from its preference store.
 */
package com.library.common.user

import base.AppContext
import storage.PreferenceStore

class ConfigCenter {

    val store = PreferenceStore(AppContext.context, "app_config")


    /**
     * Reads the preference on every access and returns "-1" when the key is absent.
     */
    val officeAccount: String
        get() = store.getString("office_account", "-1")

    companion object {
        val instance by lazy { ConfigCenter() }
    }

}
