package config

import com.facebook.appevents.k_2

/**
 * Addresses of the app's web pages (on the web pages' base, k_2.E).
 */
object UrlConfig {
    @JvmStatic
    fun getTermsOfServiceUrl(): String = k_2.E.trimEnd('/') + "/terms"

    @JvmStatic
    fun getPrivacyPolicyUrl(): String = k_2.E.trimEnd('/') + "/privacy"

    /** The VIP rules page. */
    @JvmStatic
    fun getUrl(): String = k_2.E.trimEnd('/') + "/vip"
}
