/*
 * Wires the forgot-PIN destination: ForgotPinScreen gets a back callback that pops this entry and
 * a recovery callback that jumps straight to settings.
 */
package com.rennonex.orangtua

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.ForgotPinScreen

class ForgotPinRoute(
    private val prefs: LauncherPreferences,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // With the stack home, pinSettings, forgotPin, the inclusive popUpTo leaves home,
        // settings, so Back from settings skips both PIN screens.
        val onPinReset = remember(navController) { { navController.navigate("settings") { popUpTo("pinSettings") { inclusive = true } } } }
        ForgotPinScreen(
            prefs = prefs,
            onCancel = onBack,
            onRecovered = onPinReset,
        )
    }
}
