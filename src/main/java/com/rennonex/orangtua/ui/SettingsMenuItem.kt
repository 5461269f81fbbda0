/*
 * Settings row data. `iconTint` defaults to white and `subtitle` to null, so both are optional for
 * callers.
 */
package com.rennonex.orangtua.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SettingsMenuItem(
    val icon: ImageVector,
    val color: Color,
    val iconTint: Color = Color.White,
    val title: String,
    val subtitle: String? = null,
    val onClick: () -> Unit,
)
