/*
 * Stores the PIN string exactly as given, replacing any PIN already held.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyPin(preferences: MutablePreferences, value: String) {
    preferences[PrefsKeys.PIN] = value
}
