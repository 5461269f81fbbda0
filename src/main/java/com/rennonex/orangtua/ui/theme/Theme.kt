/*
 * Wraps composable content in MaterialTheme with one fixed light colour scheme built from the
 * palette and a shared Typography value.
 */
package com.rennonex.orangtua.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Sets only the listed roles; every other role keeps its lightColorScheme default.
 */
private val LauncherColorScheme = lightColorScheme(
    primary = Teal,
    onPrimary = Color.White,
    secondary = Warm,
    background = Ivory,
    onBackground = DarkBrown,
    surface = Ivory,
    onSurface = DarkBrown,
    error = SosRed
)

@Composable
fun LauncherOrangTuaTheme(content: @Composable () -> Unit) {
    // No dark or dynamic scheme is chosen, so the system setting never changes the colours.
    MaterialTheme(
        colorScheme = LauncherColorScheme,
        typography = Typography,
        content = content
    )
}
