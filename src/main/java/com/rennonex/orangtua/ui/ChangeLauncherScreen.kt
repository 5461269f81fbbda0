/*
 * Explains how to leave this launcher and sends the user to the system's home-app settings, where
 * another default launcher can be picked. It keeps no state and writes no preferences. The back
 * callback it receives is wired to the header.
 */
package com.rennonex.orangtua.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.teal

@Composable
fun ChangeLauncherScreen(onBack: () -> Unit) {
    // Taken from the composition and used only to start the system settings screen.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ivory)
            .systemBarsPadding(),
    ) {
        // true gives dark status bar icons, which read well on the ivory background.
        SystemBarIconStyle(statusBarLight = true)
        // The header's back arrow calls the caller's onBack; this screen never navigates by
        // itself.
        SettingsSubScreenHeader(title = "Ganti Launcher", onBack = onBack)
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Static guidance text; nothing on this screen depends on which launcher is currently
            // the default.
            Text(
                text = "Untuk kembali ke launcher asli HP atau memakai launcher lain, pilih launcher itu sebagai aplikasi Beranda di pengaturan HP.",
                color = mutedBrown,
                fontSize = 14.sp,
            )
            // The system home settings list every installed launcher and set the chosen one as default.
            Button(
                onClick = { context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS)) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = teal),
            ) {
                // The button label is the only content; the teal colour and 48dp height come from
                // the Button's parameters above.
                Text("Pilih Launcher Lain", fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}
