/*
 * Checks that each row of the settings hub opens its own screen and that back returns to the hub.
 * Each pair names a row and a text shown only on its target screen.
 */
package com.rennonex.orangtua

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.espresso.Espresso
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsHubTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun everyRowOpensItsScreenAndBackReturns() {
        launchApp { setOnboardingCompleted(true) }
        rule.openSettings()
        // Rows that lead to the Pro notice are expected to show their "ada di versi Pro" titles
        // instead of a working screen.
        listOf(
            "Panduan Aktivasi" to "Lewati Semua",
            "Cara Penggunaan" to "Cara Penggunaan",
            "Ukuran Ikon" to "Ukuran & Tata Letak Ikon",
            "Wallpaper" to "Wallpaper",
            "Aplikasi yang Ditampilkan" to "Cari aplikasi",
            "Shortcut" to "Shortcut ada di versi Pro",
            "Kontak Darurat" to "Kontak Darurat ada di versi Pro",
            "Zona Aman" to "Zona Aman ada di versi Pro",
            "Keamanan" to "Keamanan",
            "Badge Notifikasi" to "Badge Notifikasi",
            "Ganti Launcher" to "Ganti Launcher",
            "Tentang Aplikasi" to "Tentang Aplikasi",
        ).forEach { (row, shown) ->
            rule.onNodeWithText(row).performScrollTo().performClick()
            rule.waitForText(shown)
            // The hub is gone, so the text is the target screen's own.
            rule.onNodeWithText("Pengaturan Launcher").assertDoesNotExist()
            // Back must bring the hub back before the next row is tried.
            Espresso.pressBack()
            rule.waitForText("Pengaturan Launcher")
        }
    }
}
