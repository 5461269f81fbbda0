/*
 * Builds the upsell page for a feature this build lacks: a fixed header, then a scrolling column
 * with a hero card, a card listing the feature strings and a download button. The button goes
 * through openProDownloadPage, an implicit view intent on the store URL constant, so every caller
 * of that function opens the same destination. All text except the button label comes from the
 * caller, and the page keeps no state apart from its scroll position.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.teal
import com.rennonex.orangtua.ui.theme.tealLight

/** Opens the Pro download page: the developer's store page (AboutScreen's link). */
internal fun openProDownloadPage(context: Context) {
    // ACTION_VIEW lets the system choose which installed app handles the URL.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PLAY_STORE_URL)))
}

/** Lite build: the upsell page shown in place of a Pro feature. */
@Composable
fun ProFeatureScreen(
    title: String,
    heroTitle: String,
    heroBody: String,
    features: List<String>,
    icon: ImageVector,
    onBack: () -> Unit,
) {
    // LocalContext can only be read during composition, so the context is captured here for the
    // button's onClick.
    val context = LocalContext.current
    // systemBarsPadding on the outer column keeps both the header and the content clear of the
    // system bars.
    Column(
        modifier = Modifier.fillMaxSize().background(ivory).systemBarsPadding(),
    ) {
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader(title, onBack)
        // weight(1f) gives this column whatever height the header leaves, so only the cards and
        // the button scroll. Because the padding comes after verticalScroll, it applies inside the
        // scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder),
            ) {
                Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Box(
                        modifier = Modifier.size(56.dp).background(tealLight, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(icon, contentDescription = null, tint = teal)
                    }
                    Text(heroTitle, color = darkBrown, fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
                    Text(heroBody, color = mutedBrown, fontSize = 14.sp)
                }
            }
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder),
            ) {
                Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // One row per string, in list order. An empty list leaves an empty card with
                    // only its 20dp padding.
                    features.forEach { feature ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = teal, modifier = Modifier.size(20.dp))
                            Spacer(Modifier.width(10.dp))
                            Text(feature, color = darkBrown, fontSize = 14.sp)
                        }
                    }
                }
            }
            Button(
                onClick = { openProDownloadPage(context) },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = teal),
            ) { Text("Unduh Versi Pro", color = Color.White, fontWeight = FontWeight.Bold) }
            // Together with the 20dp spacing, this 4dp spacer leaves 24dp of room under the button
            // at the end of the scroll.
            Spacer(Modifier.height(4.dp))
        }
    }
}
