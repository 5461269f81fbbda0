/*
 * Draws the about screen: a header with a back action above a centered block showing the app logo,
 * name, installed version, a short description and a tappable developer credit. The version name
 * is read once from the package manager and kept across recompositions. Tapping the credit row
 * sends the developer URL to the system as a view intent. Back navigation is left to the onBack
 * callback given to the header.
 */
package com.rennonex.orangtua.ui

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennonex.orangtua.ui.theme.DarkBrown
import com.rennonex.orangtua.ui.theme.Ivory
import com.rennonex.orangtua.ui.theme.MutedBrown
import com.rennonex.orangtua.ui.theme.Teal

/** Link untuk membuka halaman profil developer di Google Play Store. */
internal const val DEVELOPER_PLAY_STORE_URL =
    "https://play.google.com/store/apps/developer?id=Pelangi+Labs&hl=id"

@Composable
fun AboutScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so the lookup runs on first composition only. It falls back to "-"
    // when versionName is null or the lookup throws.
    val versionName = remember {
        try {
            // The Int-flags overload of getPackageInfo is deprecated from API 33 in favor of
            // PackageInfoFlags. It still works on every level, so the warning is suppressed.
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "-"
        } catch (_: Exception) {
            "-"
        }
    }

    // The outer column takes the Ivory background and system bar insets, so the header and content
    // stay clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Ivory)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader(title = "Tentang Aplikasi", onBack = onBack)
        // Fills the space left below the header and centers its children both ways inside 24dp
        // padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The clip rounds the 72dp logo's corners by 20dp. AppLogo passes this modifier on to
            // its hosted view.
            AppLogo(
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(20.dp)),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "LauraLauncher Lite",
                color = DarkBrown,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "Versi $versionName",
                color = MutedBrown,
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = "Launcher Android dengan ikon besar untuk orang tua, dikonfigurasi lewat PIN oleh anak/admin.",
                color = MutedBrown,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(28.dp))
            // clickable is applied before padding, so the tap area also covers the 12dp by 8dp
            // padding around the text and icon.
            Row(
                modifier = Modifier
                    .clickable {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PLAY_STORE_URL))
                        )
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "Dikembangkan oleh Pelangi Labs",
                    color = Teal,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.width(6.dp))
                // The icon has its own content description, so screen readers announce where the
                // link leads.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                    contentDescription = "Buka halaman developer di Play Store",
                    modifier = Modifier.size(16.dp),
                    tint = Teal,
                )
            }
        }
    }
}
