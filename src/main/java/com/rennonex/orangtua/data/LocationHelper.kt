/*
 * Checks coarse-location permission, picks the newest cached fix among all providers, and turns
 * coordinates into a place name, returning null instead of throwing.
 */
package com.rennonex.orangtua.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.Locale

/** Lightweight location helpers based on LocationManager and Geocoder. */
object LocationHelper {

    /**
     * Only coarse location is checked, and getLastKnownLocation uses this as its gate.
     */
    fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns the most recent location fix across all providers, or null when unavailable.
     */
    fun getLastKnownLocation(context: Context): Location? {
        if (!hasPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null

        var best: Location? = null
        for (provider in manager.allProviders) {
            // A provider can still refuse access; that provider is skipped instead of failing the
            // whole search.
            val loc = try {
                manager.getLastKnownLocation(provider)
            } catch (_: SecurityException) {
                null
            }
            // Keeps the fix with the largest timestamp, whatever its accuracy; for example, times
            // 1000 and 5000 leave the 5000 fix.
            if (loc != null && (best == null || loc.time > best.time)) {
                best = loc
            }
        }
        return best
    }

    fun getCityName(context: Context, latitude: Double, longitude: Double): String? {
        return try {
            if (!Geocoder.isPresent()) return null
            // Asks for one result and prefers locality, then sub-admin area, then admin area; no
            // result yields null.
            Geocoder(context, Locale.getDefault())
                .getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()
                ?.let { it.locality ?: it.subAdminArea ?: it.adminArea }
        } catch (_: Exception) {
            null
        }
    }
}
