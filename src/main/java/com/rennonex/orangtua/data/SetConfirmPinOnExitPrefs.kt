package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Persists the "Confirm PIN to exit" toggle.
 */
suspend fun MutablePreferences.setConfirmPinOnExitPrefs(value: Boolean) {
  set(PrefsKeys.CONFIRM_PIN_ON_EXIT, value)
}
