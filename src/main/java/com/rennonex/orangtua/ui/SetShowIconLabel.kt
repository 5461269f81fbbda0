/*
 * Writes whether icon labels are shown through LauncherPreferences, from a suspending caller.
 */
package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun setShowIconLabel(preferences: LauncherPreferences, enabled: Boolean) {
    preferences.setShowIconLabel(enabled)
}
