package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/** Persists the emergency button style. */
suspend fun MutablePreferences.setEmergencyButtonStylePrefs(value: String) {
  set(PrefsKeys.EMERGENCY_BUTTON_STYLE, value)
}
