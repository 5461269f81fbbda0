/*
 * Provides a gear icon tinted with the theme's mutedBrown, with "Buka pengaturan" for screen
 * readers; it has no RowScope receiver, so it fits a plain composable slot.
 */
package com.rennonex.orangtua.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.rennonex.orangtua.ui.theme.mutedBrown

internal val HomeSettingsIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Settings,
        contentDescription = "Buka pengaturan",
        tint = mutedBrown
    )
}
