package config

import com.facebook.appevents.k_2

/**
 * The app's own web pages, on the web pages' base address (k_2.E).
 */
object UrlConfig {
    @JvmStatic
    fun privacyPolicyUrl(): String = k_2.E + "/h5/privacy_policy.html"

    @JvmStatic
    fun termsOfServiceUrl(): String = k_2.E + "/h5/terms_of_service.html"
}
