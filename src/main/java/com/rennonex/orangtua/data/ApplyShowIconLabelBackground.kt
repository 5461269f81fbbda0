/*
 * Stores the show-icon-label-background flag, separately from the show-icon-label key.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyShowIconLabelBackground(preferences: MutablePreferences, value: Boolean) {
    preferences[PrefsKeys.SHOW_ICON_LABEL_BACKGROUND] = value
}
