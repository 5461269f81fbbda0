package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the home layout mode. */
suspend fun MutablePreferences.setHomeLayoutModePrefs(value: String) {
  set(PrefsKeys.HOME_LAYOUT_MODE, value)
}
