package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import base.AppContext

/**
 * The device's last known coarse position, sent with sign-in as "latitude,longitude". Until one is
 * known (or without the permission) the location is empty.
 */
class LocationHelper private constructor() {
    @Volatile
    private var location: String = ""

    /** Reads the last position any provider knows; needs the location permission. */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val manager = AppContext.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            for (provider in manager.getProviders(true)) {
                val last = manager.getLastKnownLocation(provider) ?: continue
                location = "${last.latitude},${last.longitude}"
                return
            }
        } catch (e: SecurityException) {
            location = ""
        }
    }

    fun getLocation(): String = location

    companion object {
        private val instance = LocationHelper()

        @JvmStatic
        fun getInstance(): LocationHelper = instance
    }
}
