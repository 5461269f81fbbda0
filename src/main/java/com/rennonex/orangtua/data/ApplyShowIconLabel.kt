/*
 * Stores the show-icon-label flag, overwriting whatever that key held before.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyShowIconLabel(preferences: MutablePreferences, value: Boolean) {
    preferences[PrefsKeys.SHOW_ICON_LABEL] = value
}
