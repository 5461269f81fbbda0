/*
 * Stores the show-emergency-button flag, replacing any earlier value under that key.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyShowEmergencyButton(preferences: MutablePreferences, value: Boolean) {
    preferences[PrefsKeys.SHOW_EMERGENCY_BUTTON] = value
}
