/*
 * Builds the navigation destination that asks for the PIN before leaving the app. Its invoke
 * composable gives PinScreen a cancel callback that pops the back stack, and a success callback
 * that opens the system home-app settings and then finishes the activity.
 */
package com.rennonex.orangtua

import android.content.Intent

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.PinScreen

class ExitPinRoute(
    private val prefs: LauncherPreferences,
    private val navController: NavHostController,
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keying remember on navController keeps one lambda instance across recompositions, so
        // PinScreen gets stable callbacks.
        val onCancel: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onExitConfirmed = remember(activity) {
            {
                // ACTION_HOME_SETTINGS opens the system screen for choosing the default home app,
                // and it is started before finish() while the activity is still alive.
                activity.startActivity(Intent(android.provider.Settings.ACTION_HOME_SETTINGS))
                activity.finish()
            }
        }
        PinScreen(
            prefs = prefs,
            title = "Konfirmasi Keluar",
            subtitle = "Masukkan PIN untuk keluar dari aplikasi",
            onCancel = onCancel,
            onSuccess = onExitConfirmed,
        )
    }
}
