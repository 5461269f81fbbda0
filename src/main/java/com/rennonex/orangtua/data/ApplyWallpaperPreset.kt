/*
 * Sets the wallpaper type to PRESET with its id, leaving any stored gradient id untouched.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyWallpaperPreset(preferences: MutablePreferences, id: String) {
    preferences[PrefsKeys.WALLPAPER_TYPE] = "PRESET"
    preferences[PrefsKeys.WALLPAPER_PRESET_ID] = id
}
