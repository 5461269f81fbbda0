/*
 * Binds each NavHost route to the screen it shows. Home, the two PIN routes, the exit PIN route
 * and Settings build a Route object and invoke it with the destination's AnimatedContentScope and
 * its back-stack entry. The settings sub-screens get only preferences and a back callback that
 * pops the stack. The back-stack entry is cast from LocalViewModelStoreOwner, so these functions
 * must run inside a NavHost destination or the cast fails.
 */
package com.rennonex.orangtua

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.AboutScreen
import com.rennonex.orangtua.ui.AppsScreen
import com.rennonex.orangtua.ui.ChangeLauncherScreen
import com.rennonex.orangtua.ui.EmergencyContactScreen
import com.rennonex.orangtua.ui.NotificationAccessScreen
import com.rennonex.orangtua.ui.OnboardingScreen
import com.rennonex.orangtua.ui.SafeZoneScreen
import com.rennonex.orangtua.ui.SecurityScreen
import com.rennonex.orangtua.ui.ShortcutsScreen

/* The destinations of RootContent's NavHost. NavHost provides each destination's
   NavBackStackEntry as its view-model store owner, which the Route classes take. */

@Composable
private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * Reached both as a start destination and from Settings; previousBackStackEntry is what tells the
 * two cases apart.
 */
@Composable
fun onboardingContent(prefs: LauncherPreferences, nav: NavHostController) {
    // From Settings ("Panduan Aktivasi") finishing returns there; on a fresh install it opens
    // Home and drops onboarding from the back stack.
    OnboardingScreen(prefs) {
        // On a fresh install onboarding is the only entry, so there is nothing to pop to; popUpTo
        // with inclusive removes it, so Back on Home cannot return to onboarding.
        if (nav.previousBackStackEntry != null) nav.popBackStack()
        else nav.navigate("home") { popUpTo("onboarding") { inclusive = true } }
    }
}

/**
 * A new HomeRoute is constructed each time this destination composes, then invoked with the
 * animation scope and the entry from entry().
 */
@Composable
fun AnimatedContentScope.homeContent(prefs: LauncherPreferences, nav: NavHostController) =
    HomeRoute(prefs, nav)(this, entry())

/**
 * Same pattern as Home, for the PIN settings route.
 */
@Composable
fun AnimatedContentScope.pinSettingsContent(prefs: LauncherPreferences, nav: NavHostController) =
    PinSettingsRoute(prefs, nav)(this, entry())

/**
 * Same pattern, for the forgotten-PIN route.
 */
@Composable
fun AnimatedContentScope.forgotPinContent(prefs: LauncherPreferences, nav: NavHostController) =
    ForgotPinRoute(prefs, nav)(this, entry())

/**
 * The only route that also gets the activity, passed down unchanged from RootContent.
 */
@Composable
fun AnimatedContentScope.pinExitContent(prefs: LauncherPreferences, nav: NavHostController, activity: MainActivity) =
    ExitPinRoute(prefs, nav, activity)(this, entry())

/**
 * Settings takes only the controller; it reads no preferences here.
 */
@Composable
fun AnimatedContentScope.settingsContent(nav: NavHostController) = SettingsRoute(nav)(this, entry())

/**
 * The sub-screens from here on take no back-stack entry; each one closes by popping itself, which
 * returns to whichever screen opened it.
 */
@Composable
fun settingsAppsContent(prefs: LauncherPreferences, nav: NavHostController) = AppsScreen(prefs) { nav.popBackStack() }

@Composable
fun settingsShortcutsContent(prefs: LauncherPreferences, nav: NavHostController) = ShortcutsScreen(prefs) { nav.popBackStack() }

@Composable
fun settingsContactContent(prefs: LauncherPreferences, nav: NavHostController) = EmergencyContactScreen(prefs) { nav.popBackStack() }

@Composable
fun settingsSafeZoneContent(prefs: LauncherPreferences, nav: NavHostController) = SafeZoneScreen(prefs) { nav.popBackStack() }

@Composable
fun settingsSecurityContent(prefs: LauncherPreferences, nav: NavHostController) = SecurityScreen(prefs) { nav.popBackStack() }

@Composable
fun settingsNotifAccessContent(nav: NavHostController) = NotificationAccessScreen { nav.popBackStack() }

@Composable
fun settingsChangeLauncherContent(nav: NavHostController) = ChangeLauncherScreen { nav.popBackStack() }

@Composable
fun settingsAboutContent(nav: NavHostController) = AboutScreen { nav.popBackStack() }
