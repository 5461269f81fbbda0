/*
 * Inverts the label background setting by saving the negation of the state's value as read at call
 * time.
 */
package com.rennonex.orangtua.ui

import androidx.compose.runtime.State
import com.rennonex.orangtua.data.LauncherPreferences

internal suspend fun toggleShowIconLabelBackground(preferences: LauncherPreferences, showLabelBackground: State<Boolean>) {
    preferences.setShowIconLabelBackground(showLabelBackground.value.not())
}
