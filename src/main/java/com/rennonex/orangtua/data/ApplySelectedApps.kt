/*
 * Replaces the stored selected-apps set as a whole; earlier entries are not merged in.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applySelectedApps(preferences: MutablePreferences, value: Set<String>) {
    preferences[PrefsKeys.SELECTED_APPS] = value
}
