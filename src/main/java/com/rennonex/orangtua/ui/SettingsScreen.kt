/*
 * Builds the launcher settings page as a stateless list of entries that only forwards taps to
 * callbacks supplied by the caller. A full-screen ivory column first sets the system bar style,
 * then places a fixed header wired to the back callback. Below it, a scrollable area holds five
 * groups of menu entries. Each of the twelve navigation callbacks is attached to exactly one
 * entry's onClick and is never called anywhere else. Apart from the remembered scroll position,
 * the screen keeps no state, so it shows the same entries on every composition.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoSizeSelectLarge
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennonex.orangtua.ui.theme.ivory

/**
 * Takes thirteen callbacks. onBack goes only to the header, and the other twelve map one-to-one,
 * in parameter order, onto the twelve menu entries: two in the first group, seven in the second
 * and one in each of the last three. Adding an entry therefore means adding a parameter here and
 * updating every caller. Entries with no subtitle argument (apps, notification badge and about)
 * rely on whatever default SettingsMenuItem declares for it.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenOnboarding: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenIconSize: () -> Unit,
    onOpenWallpaper: () -> Unit,
    onOpenApps: () -> Unit,
    onOpenShortcuts: () -> Unit,
    onOpenContact: () -> Unit,
    onOpenSafeZone: () -> Unit,
    onOpenSecurity: () -> Unit,
    onOpenNotificationAccess: () -> Unit,
    onOpenChangeLauncher: () -> Unit,
    onOpenAbout: () -> Unit
) {
    // Modifier order matters here. The ivory background is applied before systemBarsPadding, so it
    // fills the whole screen behind the status and navigation bars, while the padding insets only
    // the content. Swapping the two would leave the areas under the bars unpainted by this
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ivory)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Called as the first child of the layout, so it runs on every composition of this screen.
        // The only argument it gets is statusBarLight = true.
        SystemBarIconStyle(statusBarLight = true)

        // The header sits outside the scrolling column, so it stays fixed at the top while the
        // menu scrolls underneath. The title is passed as a literal string, and onBack is the only
        // handler the header receives.
        SettingsSubScreenHeader("Pengaturan Launcher", onBack)

        // weight(1f) gives this column all the height left below the header, and verticalScroll
        // then scrolls its content within that space. The horizontal padding is applied after
        // verticalScroll, so the 24dp inset lies inside the scrolling area rather than around it.
        // spacedBy(20.dp) puts a gap between each pair of children. With five groups plus the
        // trailing spacer there are six children, which gives five 20dp gaps, or 100dp in all.
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Grup 1 — Panduan
            SettingsGroup(
                items = listOf(
                    SettingsMenuItem(
                        icon = Icons.Filled.PlayArrow,
                        color = Color(0xFFF59E0B),
                        title = "Panduan Aktivasi",
                        subtitle = "Launcher default, akses notifikasi, baterai",
                        onClick = onOpenOnboarding
                    ),
                    SettingsMenuItem(
                        icon = Icons.AutoMirrored.Filled.MenuBook,
                        color = Color(0xFF0EA5E9),
                        title = "Cara Penggunaan",
                        subtitle = "Panduan singkat semua fitur aplikasi",
                        onClick = onOpenHelp
                    )
                )
            )

            // Grup 2 — Tampilan
            SettingsGroup(
                items = listOf(
                    SettingsMenuItem(
                        icon = Icons.Filled.PhotoSizeSelectLarge,
                        color = Color(0xFF3B82F6),
                        title = "Ukuran Ikon",
                        subtitle = "Ukuran ikon, dan tata letak vertikal/horizontal",
                        onClick = onOpenIconSize
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.Image,
                        color = Color(0xFFEC4899),
                        title = "Wallpaper",
                        subtitle = "Foto galeri atau gradasi warna",
                        onClick = onOpenWallpaper
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.Apps,
                        color = Color(0xFF10B981),
                        title = "Aplikasi yang Ditampilkan",
                        onClick = onOpenApps
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.Bolt,
                        color = Color(0xFF6366F1),
                        title = "Shortcut",
                        subtitle = "Fitur Pro — unduh versi Pro di Google Play",
                        onClick = onOpenShortcuts
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.Call,
                        color = Color(0xFFEF4444),
                        title = "Kontak Darurat",
                        subtitle = "Fitur Pro — unduh versi Pro di Google Play",
                        onClick = onOpenContact
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.LocationOn,
                        color = Color(0xFF06B6D4),
                        title = "Zona Aman",
                        subtitle = "Fitur Pro — unduh versi Pro di Google Play",
                        onClick = onOpenSafeZone
                    ),
                    SettingsMenuItem(
                        icon = Icons.Filled.Shield,
                        color = Color(0xFF8B5CF6),
                        title = "Keamanan",
                        subtitle = "Ganti PIN, PIN saat keluar aplikasi",
                        onClick = onOpenSecurity
                    )
                )
            )

            // Grup 3 — Badge Notifikasi
            SettingsGroup(
                items = listOf(
                    SettingsMenuItem(
                        icon = Icons.Filled.Notifications,
                        color = Color(0xFF14B8A6),
                        title = "Badge Notifikasi",
                        onClick = onOpenNotificationAccess
                    )
                )
            )

            // Grup 4 — Ganti Launcher
            SettingsGroup(
                items = listOf(
                    SettingsMenuItem(
                        icon = Icons.AutoMirrored.Filled.ExitToApp,
                        color = Color(0xFFF97316),
                        title = "Ganti Launcher",
                        subtitle = "Kembali ke launcher asli atau pilih yang lain",
                        onClick = onOpenChangeLauncher
                    )
                )
            )

            // Grup 5 — Tentang
            SettingsGroup(
                items = listOf(
                    SettingsMenuItem(
                        icon = Icons.Filled.Info,
                        color = Color(0xFF6B7280),
                        title = "Tentang Aplikasi",
                        onClick = onOpenAbout
                    )
                )
            )

            // Because this spacer is also a child of the spacedBy column, it gets a 20dp gap
            // before it. The last group is therefore followed by 20 + 24 = 44dp of scrollable
            // space, so it can scroll clear of the bottom edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
