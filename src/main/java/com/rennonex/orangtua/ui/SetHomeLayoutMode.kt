/*
 * Passes the home layout mode string straight to LauncherPreferences, suspending while it runs.
 */
package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun setHomeLayoutMode(preferences: LauncherPreferences, value: String) {
    preferences.setHomeLayoutMode(value)
}
