package com.rennonex.orangtua.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Mengatur warna ikon status bar sesuai latar belakang layar SAAT INI.
 *
 * [statusBarLight]  true  = status bar LATAR TERANG → ikon WARNA GELAP
 *                   false = status bar LATAR GELAP   → ikon WARNA PUTIH
 *
 * [hideGestureBar] true  = sembunyikan navigation bar
 *                          Gestur swipe dari pinggir layar masih bisa memunculkannya.
 *                   false = navigation bar selalu terlihat
 *
 * Tidak melakukan apa pun di mode edit (preview).
 */
@Composable
fun SystemBarIconStyle(statusBarLight: Boolean, hideGestureBar: Boolean = false) {
    val view = LocalView.current
    // Preview has no real window to change, so return before touching it.
    if (view.isInEditMode) return
    // SideEffect runs after every successful recomposition, so the most recently composed screen's
    // style wins.
    SideEffect {
        // A context that is not an Activity itself yields no window, and nothing is changed.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = statusBarLight
        // Navigation bar icons follow the same light flag as the status bar.
        controller.isAppearanceLightNavigationBars = statusBarLight
        if (hideGestureBar) {
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        } else {
            // This show restores a bar that an earlier screen hid.
            controller.show(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
