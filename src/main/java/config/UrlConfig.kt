package config

import com.facebook.appevents.k_2

/**
 * The app's web pages, under the web base address (k_2.E).
 */
object UrlConfig {
    @JvmStatic
    fun privacyPolicyUrl(): String = k_2.E.trimEnd('/') + "/privacy.html"

    @JvmStatic
    fun termsOfServiceUrl(): String = k_2.E.trimEnd('/') + "/terms.html"
}
