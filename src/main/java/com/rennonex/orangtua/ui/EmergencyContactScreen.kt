/*
 * Presents the emergency-contact feature as a Pro-only upsell: it passes fixed Indonesian text, a
 * feature list and a call icon to ProFeatureScreen, which handles layout and the back action.
 */
package com.rennonex.orangtua.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import com.rennonex.orangtua.data.LauncherPreferences

@Composable
fun EmergencyContactScreen(prefs: LauncherPreferences, onBack: () -> Unit) {
    // Everything shown is static text, so the screen's content never changes with the passed
    // preferences.
    ProFeatureScreen(
        title = "Kontak Darurat",
        heroTitle = "Kontak Darurat ada di versi Pro",
        heroBody = "Versi Lite ini gratis dan tidak menyertakan tombol DARURAT. Unduh LauraLauncher Pro untuk memakainya.",
        features = listOf(
            "Tombol DARURAT di Beranda, sekali tekan langsung menelepon",
            "Tambah kontak darurat langsung dari kontak ponsel (sampai 5)",
            "Pilih bentuk tombol: panjang di bawah atau bulat mengambang",
            "Bisa disembunyikan kapan saja lewat Pengaturan"
        ),
        icon = Icons.Filled.Call,
        onBack = onBack
    )
}
