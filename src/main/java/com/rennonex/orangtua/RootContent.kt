/*
 * Sets up the app's root Compose UI: it applies the launcher theme, waits for the stored
 * onboarding flag, then hosts the navigation graph. The flag picks the start route, so a finished
 * onboarding opens "home" and an unfinished one opens "onboarding". Each route draws its screen
 * with the shared preferences and nav controller. Only the PIN exit route also gets the activity.
 */
package com.rennonex.orangtua

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.HelpScreen
import com.rennonex.orangtua.ui.IconSizeScreen
import com.rennonex.orangtua.ui.WallpaperScreen
import com.rennonex.orangtua.ui.theme.Ivory
import com.rennonex.orangtua.ui.theme.LauncherOrangTuaTheme

/* ------------------------------------------------------------------ */
/*  ROOT CONTENT                                                        */
/* ------------------------------------------------------------------ */

class RootContent(private val prefs: LauncherPreferences, private val activity: MainActivity) {
    
    @Composable
    fun Content() {
        LauncherOrangTuaTheme {
            // The null initial value stands for "not read yet", which keeps it apart from a stored
            // false until the flow's first value arrives.
            val didOnboarding by prefs.onboardingCompleted.collectAsState(initial = null)
            if (didOnboarding == null) {
                // Blank ivory screen until the onboarding flag is known.
                Box(Modifier.fillMaxSize().background(Ivory))
            } else {
                // The controller is only created in this branch, so it first exists once the flag
                // is known.
                val nav = rememberNavController()
                // A stored true gives "home", and false gives "onboarding".
                val start = if (didOnboarding == true) "home" else "onboarding"

                // The outer braces are the remember calculation, and they return the inner builder
                // lambda. That builder is kept across recompositions and rebuilt only when prefs,
                // nav or activity changes.
                NavHost(
                    navController = nav,
                    startDestination = start,
                    builder = remember(prefs, nav, activity){{
                        composable("onboarding")   { onboardingContent(prefs, nav) }
                        composable("home")         { homeContent     (prefs, nav) }
                        composable("pinSettings")  { pinSettingsContent(prefs, nav) }
                        composable("forgotPin")    { forgotPinContent  (prefs, nav) }
                        composable("pinExit")      { pinExitContent    (prefs, nav, activity) }
                        composable("settings")     { settingsContent(nav) }
                        // The sub-screens at this route and the next two pop the back stack when
                        // closed. This returns to whichever screen opened them.
                        composable("settingsIconSize") {
                            IconSizeScreen(prefs) { nav.popBackStack() }
                        }
                        composable("settingsHelp") {
                            HelpScreen { nav.popBackStack() }
                        }
                        composable("settingsWallpaper") {
                            WallpaperScreen(prefs) { nav.popBackStack() }
                        }
                        composable("settingsApps") { settingsAppsContent(prefs, nav) }
                        composable("settingsShortcuts") { settingsShortcutsContent(prefs, nav) }
                        composable("settingsContact") { settingsContactContent(prefs, nav) }
                        composable("settingsSafeZone") { settingsSafeZoneContent(prefs, nav) }
                        composable("settingsSecurity") { settingsSecurityContent(prefs, nav) }
                        // This route and the next two get only the nav controller, not the
                        // preferences.
                        composable("settingsNotifAccess") { settingsNotifAccessContent(nav) }
                        composable("settingsChangeLauncher") { settingsChangeLauncherContent(nav) }
                        composable("settingsAbout") { settingsAboutContent(nav) }
                    }}
                )
            }
        }
    }

}
