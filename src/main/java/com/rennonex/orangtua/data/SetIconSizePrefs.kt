package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the icon size. */
suspend fun MutablePreferences.setIconSizePrefs(value: String) {
  set(PrefsKeys.ICON_SIZE, value)
}
