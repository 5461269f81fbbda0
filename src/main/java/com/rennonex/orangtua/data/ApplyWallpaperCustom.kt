package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyWallpaperCustom(preferences: MutablePreferences) {
    // Bumping the version lets observers reload a replaced custom image
    val version = (preferences[PrefsKeys.WALLPAPER_VERSION] ?: 0) + 1
    // Gradient and preset ids are kept; only the type and version change.
    preferences[PrefsKeys.WALLPAPER_TYPE] = "CUSTOM"
    preferences[PrefsKeys.WALLPAPER_VERSION] = version
}
