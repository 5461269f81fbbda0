/*
 * Gates the settings area behind a PIN: PinScreen gets callbacks to open the forgot-PIN flow, pop
 * back on cancel, or on success replace this entry with settings.
 */
package com.rennonex.orangtua

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.PinScreen

class PinSettingsRoute(
    private val prefs: LauncherPreferences,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // forgotPin is pushed on top of this entry, so Back from there returns to this PIN prompt.
        val onForgotPin = remember(navController) { { navController.navigate("forgotPin") } }
        val onCancel: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // The inclusive popUpTo drops pinSettings before settings is pushed, so Back from settings
        // goes to the entry that preceded the prompt, for example home, and does not show the
        // prompt again.
        val onPinSuccess = remember(navController) { { navController.navigate("settings") { popUpTo("pinSettings") { inclusive = true } } } }
        PinScreen(
            prefs = prefs,
            title = "Masuk sebagai Admin",
            subtitle = "Masukkan PIN untuk mengatur launcher",
            onForgot = onForgotPin,
            onCancel = onCancel,
            onSuccess = onPinSuccess,
        )
    }
}
