package com.facebook.appevents

import android.content.Context
import base.AppContext
import storage.PreferenceStore
import java.util.Locale

/**
 * The app's own language: v() gives it (saved choice, else the device's), y() saves a new one and
 * applies it; true when it changed, so the caller rebuilds its screens.
 */
object l_2 {
    private const val KEY_LANGUAGE = "app_language"
    private const val KEY_COUNTRY = "app_country"

    @JvmField var t: Class<*>? = null

    private fun store(context: Context) = PreferenceStore(context, "app_language")

    @JvmStatic
    fun v(): Locale {
        val store = store(AppContext.context)
        val language = store.getString(KEY_LANGUAGE, "")
        return if (language.isEmpty()) Locale.getDefault() else Locale(language, store.getString(KEY_COUNTRY, ""))
    }

    @JvmStatic
    fun y(context: Context, locale: Locale): Boolean {
        val current = v()
        if (current.language == locale.language && current.country == locale.country) {
            return false
        }
        val store = store(context)
        store.putString(KEY_LANGUAGE, locale.language)
        store.putString(KEY_COUNTRY, locale.country)
        val resources = context.applicationContext.resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        return true
    }
}
