/*
 * Builds the settings hub destination: each option on SettingsScreen maps to a remembered lambda
 * that pushes one fixed route, and onBack pops the stack. It takes only the NavHostController and
 * no LauncherPreferences, so it reads no settings itself and just routes the user to the
 * sub-screens.
 */
package com.rennonex.orangtua

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rennonex.orangtua.ui.SettingsScreen

class SettingsRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // PinSettingsRoute and ForgotPinRoute both remove pinSettings when they open settings, so
        // this pop returns to the entry below it, for example home.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // All thirteen lambdas are keyed on navController, so SettingsScreen keeps the same
        // instances between recompositions, and only a new controller rebuilds them.
        val onOpenOnboarding = remember(navController) { { navController.navigate("onboarding") } }
        val onOpenSettingsHelp = remember(navController) { { navController.navigate("settingsHelp") } }
        val onOpenSettingsIconSize = remember(navController) { { navController.navigate("settingsIconSize") } }
        val onOpenSettingsWallpaper = remember(navController) { { navController.navigate("settingsWallpaper") } }
        val onOpenSettingsApps = remember(navController) { { navController.navigate("settingsApps") } }
        val onOpenSettingsShortcuts = remember(navController) { { navController.navigate("settingsShortcuts") } }
        // HomeRoute opens this same route without a PIN, so the contact screen is reachable both
        // from here and from home.
        val onOpenSettingsContact = remember(navController) { { navController.navigate("settingsContact") } }
        val onOpenSettingsSafeZone = remember(navController) { { navController.navigate("settingsSafeZone") } }
        // Each route string must match a destination registered in the navigation graph, because
        // navigate throws at runtime for an unknown route.
        val onOpenSettingsSecurity = remember(navController) { { navController.navigate("settingsSecurity") } }
        val onOpenSettingsNotifAccess = remember(navController) { { navController.navigate("settingsNotifAccess") } }
        val onOpenSettingsChangeLauncher = remember(navController) { { navController.navigate("settingsChangeLauncher") } }
        val onOpenSettingsAbout = remember(navController) { { navController.navigate("settingsAbout") } }
        // The parameter names differ from the route names: onOpenHelp takes the settingsHelp
        // lambda and onOpenNotificationAccess the settingsNotifAccess one. Renaming a route
        // therefore means editing only the navigate string above.
        SettingsScreen(
            onBack = onBack,
            onOpenOnboarding = onOpenOnboarding,
            onOpenHelp = onOpenSettingsHelp,
            onOpenIconSize = onOpenSettingsIconSize,
            onOpenWallpaper = onOpenSettingsWallpaper,
            onOpenApps = onOpenSettingsApps,
            onOpenShortcuts = onOpenSettingsShortcuts,
            onOpenContact = onOpenSettingsContact,
            onOpenSafeZone = onOpenSettingsSafeZone,
            onOpenSecurity = onOpenSettingsSecurity,
            onOpenNotificationAccess = onOpenSettingsNotifAccess,
            onOpenChangeLauncher = onOpenSettingsChangeLauncher,
            onOpenAbout = onOpenSettingsAbout,
        )
    }
}
