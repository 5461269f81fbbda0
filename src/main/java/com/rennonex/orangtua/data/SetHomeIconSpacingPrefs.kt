package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the home icon spacing. */
suspend fun MutablePreferences.setHomeIconSpacingPrefs(value: String) {
  set(PrefsKeys.HOME_ICON_SPACING, value)
}
