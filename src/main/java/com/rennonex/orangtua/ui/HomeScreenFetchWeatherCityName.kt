package com.rennonex.orangtua.ui

import android.content.Context
import android.location.Location
import com.rennonex.orangtua.data.LocationHelper

/**
 * Resolves a city name from the location's latitude and longitude via LocationHelper; null when
 * none is found.
 */
internal suspend fun fetchWeatherCityName(context: Context, location: Location): String? =
    LocationHelper.getCityName(context, location.latitude, location.longitude)
