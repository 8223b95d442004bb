package config

import com.facebook.appevents.k_2

/** Addresses of the app's web pages (on the H5 base address k_2.E). */
object UrlConfig {
    @JvmStatic
    fun getTermsUrl(): String = k_2.E + "/new_h5/#/terms"

    @JvmStatic
    fun getPrivacyUrl(): String = k_2.E + "/new_h5/#/privacy"
}
