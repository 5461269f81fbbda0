/*
 * Connects the home screen to navigation: HomeScreen receives three remembered callbacks, and each
 * one pushes a fixed route onto the back stack.
 */
package com.rennonex.orangtua

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.HomeScreen

class HomeRoute(
    private val prefs: LauncherPreferences,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Settings is opened through pinSettings rather than settings, so the PIN prompt comes
        // first, and PinSettingsRoute swaps itself for settings on success.
        val onOpenSettings = remember(navController) { { navController.navigate("pinSettings") } }
        // Unlike the other two callbacks, this one opens settingsContact directly, with no PIN
        // route in between.
        val onOpenSettingsContact = remember(navController) { { navController.navigate("settingsContact") } }
        val onOpenExit = remember(navController) { { navController.navigate("pinExit") } }
        HomeScreen(
            prefs = prefs,
            onOpenSettings = onOpenSettings,
            onOpenSettingsContact = onOpenSettingsContact,
            onOpenExit = onOpenExit,
        )
    }
}
