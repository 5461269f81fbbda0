/*
 * Hands the icon size string unchanged to LauncherPreferences from a coroutine.
 */
package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun setIconSize(preferences: LauncherPreferences, value: String) {
    preferences.setIconSize(value)
}
