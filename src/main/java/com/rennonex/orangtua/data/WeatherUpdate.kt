/*
 * Records a weather reading on the given MutablePreferences and stamps WEATHER_UPDATED_AT with the
 * current wall-clock time in milliseconds.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun updateWeather(
    prefs: MutablePreferences,
    temperatureC: Float,
    weatherCode: Int,
    cityName: String?
) {
    prefs[PrefsKeys.WEATHER_TEMP] = temperatureC
    prefs[PrefsKeys.WEATHER_CODE] = weatherCode
    prefs[PrefsKeys.WEATHER_UPDATED_AT] = System.currentTimeMillis()
    // A null cityName removes WEATHER_CITY rather than keeping an earlier city.
    cityName?.let { prefs[PrefsKeys.WEATHER_CITY] = it } ?: prefs.remove(PrefsKeys.WEATHER_CITY)
}
