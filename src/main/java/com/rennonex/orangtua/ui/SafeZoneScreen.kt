/*
 * Shows the Lite build's Safe Zone placeholder by passing fixed Indonesian titles, a six-item
 * feature list and the location icon to `ProFeatureScreen`. `onBack` is forwarded unchanged, so
 * the caller still decides what going back does.
 */
package com.rennonex.orangtua.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import com.rennonex.orangtua.data.LauncherPreferences

/** Stub Lite — Zona Aman ada di Pro, tidak disertakan di Lite. */
@Composable
fun SafeZoneScreen(prefs: LauncherPreferences, onBack: () -> Unit) {
    // All text is hard-coded here, and the feature lines are passed in the order they are written.
    ProFeatureScreen(
        title = "Zona Aman",
        heroTitle = "Zona Aman ada di versi Pro",
        heroBody = "Versi Lite ini gratis dan tidak menyertakan Zona Aman. Unduh LauraLauncher Pro untuk memakainya.",
        features = listOf(
            "Tentukan titik rumah langsung di peta",
            "Atur radius aman sesuka hati (20 m – 50 km)",
            "HP berbunyi & bergetar otomatis kalau keluar radius",
            "Alarm berhenti hanya setelah ditekan \"Saya Aman\"",
            "Tetap aktif walau launcher tidak sedang dibuka",
            "Lokasi diproses di HP sendiri — tidak dikirim ke server",
        ),
        icon = Icons.Filled.LocationOn,
        onBack = onBack,
    )
}
