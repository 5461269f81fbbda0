/*
 * Sets the wallpaper type to GRADIENT with its id; any earlier preset id stays stored.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyWallpaperGradient(preferences: MutablePreferences, id: String) {
    preferences[PrefsKeys.WALLPAPER_TYPE] = "GRADIENT"
    preferences[PrefsKeys.WALLPAPER_GRADIENT_ID] = id
}
