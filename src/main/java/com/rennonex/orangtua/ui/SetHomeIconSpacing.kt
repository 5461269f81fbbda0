/*
 * Forwards a home icon spacing string unchanged to LauncherPreferences, suspending until it
 * returns.
 */
package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun setHomeIconSpacing(preferences: LauncherPreferences, value: String) {
    preferences.setHomeIconSpacing(value)
}
