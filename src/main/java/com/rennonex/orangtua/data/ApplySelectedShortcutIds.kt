/*
 * Replaces the stored shortcut-id set with the given ids; an empty set clears it.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applySelectedShortcutIds(
    preferences: MutablePreferences,
    ids: Set<String>,
) {
    preferences[PrefsKeys.SELECTED_SHORTCUT_IDS] = ids
}
