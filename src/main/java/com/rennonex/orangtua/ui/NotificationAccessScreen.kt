/*
 * Shows whether the launcher has notification access and sends the user to the system settings to
 * grant it. The status comes from NotificationAccessUtil.isEnabled and is keyed on the resume
 * counter. Coming back from the settings screen therefore re-reads it and switches the headline
 * between its two wordings and colours. The button only opens the settings and never changes the
 * flag itself, so the headline updates only through that re-read on resume.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.NotificationAccessUtil
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.sosRed
import com.rennonex.orangtua.ui.theme.teal

/**
 * The only state this screen keeps is the remembered access flag, and onBack is handed straight to
 * the header.
 */
@Composable
fun NotificationAccessScreen(onBack: () -> Unit) {
    // The same context is used to read the access state and to open the settings.
    val context = LocalContext.current
    // Access is granted in the system settings, so it is read again whenever the screen resumes.
    val enabled = remember(rememberResumeCount()) { NotificationAccessUtil.isEnabled(context) }

    // The background is applied before systemBarsPadding, so ivory fills the area behind the
    // system bars while the content below is inset from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ivory)
            .systemBarsPadding(),
    ) {
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader(title = "Badge Notifikasi", onBack = onBack)
        Card(
            modifier = Modifier.padding(horizontal = 24.dp),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, cardBorder),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The single enabled flag picks both the wording and the colour: teal when access
                // is on, sosRed when it is off.
                Text(
                    text = if (enabled) "Akses notifikasi aktif" else "Akses notifikasi belum aktif",
                    color = if (enabled) teal else sosRed,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = "Dengan akses notifikasi, ikon aplikasi di Beranda menampilkan jumlah notifikasi yang belum dibaca.",
                    color = mutedBrown,
                    fontSize = 13.sp,
                )
                Text(
                    text = "Tekan Aktifkan, lalu nyalakan izin untuk launcher ini di daftar akses notifikasi.",
                    color = darkBrown,
                    fontSize = 13.sp,
                )
                // Pressing the button changes nothing on this screen directly. The headline
                // changes only after the user returns from the settings and the resume count
                // forces isEnabled to be read again.
                Button(
                    onClick = { NotificationAccessUtil.openSettings(context) },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = teal),
                    content = EnableAccessButtonLabel,
                )
            }
        }
    }
}
