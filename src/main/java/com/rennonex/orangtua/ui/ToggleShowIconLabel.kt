/*
 * Saves the opposite of the state's current label flag, which is read once before the suspending
 * write.
 */
package com.rennonex.orangtua.ui

import androidx.compose.runtime.State
import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun toggleShowIconLabel(preferences: LauncherPreferences, showLabel: State<Boolean>) {
    preferences.setShowIconLabel(showLabel.value.not())
}
