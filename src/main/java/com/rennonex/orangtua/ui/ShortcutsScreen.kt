/*
 * Shows the Lite build's Shortcut placeholder by passing fixed Indonesian titles, four feature
 * lines and the bolt icon to `ProFeatureScreen`, with `onBack` forwarded unchanged.
 */
package com.rennonex.orangtua.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.runtime.Composable
import com.rennonex.orangtua.data.LauncherPreferences

/** Stub Lite — Shortcut ada di Pro, tidak disertakan di Lite. */
@Composable
fun ShortcutsScreen(prefs: LauncherPreferences, onBack: () -> Unit) {
    // This call has the same shape as `SafeZoneScreen`, so a change to `ProFeatureScreen`'s
    // parameters must be made in both places.
    ProFeatureScreen(
        title = "Shortcut",
        heroTitle = "Shortcut ada di versi Pro",
        heroBody = "Versi Lite ini gratis dan tidak menyertakan Shortcut. Unduh LauraLauncher Pro untuk memakainya.",
        features = listOf(
            "Buat pintasan telepon langsung ke nomor orang terdekat",
            "Ambil nomor langsung dari kontak ponsel",
            "Buka tautan atau situs favorit sekali tekan",
            "Pakai shortcut bawaan aplikasi lain (mis. \"Chat Baru\" WhatsApp)",
        ),
        icon = Icons.Filled.Bolt,
        onBack = onBack,
    )
}
