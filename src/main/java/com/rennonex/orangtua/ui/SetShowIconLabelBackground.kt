/*
 * Saves the icon label background flag through LauncherPreferences and must be called from a
 * coroutine.
 */
package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun setShowIconLabelBackground(preferences: LauncherPreferences, enabled: Boolean) {
    preferences.setShowIconLabelBackground(enabled)
}
