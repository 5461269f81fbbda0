/*
 * Writes "TRANSPARENT" into WALLPAPER_TYPE on the given MutablePreferences, overwriting any
 * earlier value.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun updateWallpaperTransparent(prefs: MutablePreferences) {
    prefs[PrefsKeys.WALLPAPER_TYPE] = "TRANSPARENT"
}
