package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

/**
 * Writes an explicit value, so repeating a call gives the same result.
 */
private suspend fun setShowIconLabel(preferences: LauncherPreferences, enabled: Boolean) {
    preferences.setShowIconLabel(enabled)
}
