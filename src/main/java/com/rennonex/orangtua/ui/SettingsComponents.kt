/*
 * Draws the settings screens' shared pieces: SettingsGroup turns a list of SettingsMenuItem values
 * into one bordered card of tappable rows, each row running its own onClick, and
 * SettingsSubScreenHeader puts a round back button beside a title. Both use the theme's darkBrown,
 * mutedBrown and cardBorder colours, so groups and headers match across screens. Neither holds
 * state; the caller owns navigation through the lambdas it passes in.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.mutedBrown

/** A white card with one clickable row per item, divided by thin lines. */
@Composable
fun SettingsGroup(items: List<SettingsMenuItem>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, cardBorder),
    ) {
        // A divider goes before every row but the first, so n items give n-1 lines and an empty
        // list gives an empty card.
        items.forEachIndexed { i, item ->
            if (i > 0) HorizontalDivider(color = cardBorder)
            // clickable comes before padding, so the whole padded row reacts to a tap, not only
            // its content.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.size(40.dp).background(item.color, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon has no content description, so only the texts in the column below
                    // label the row.
                    Icon(item.icon, contentDescription = null, tint = item.iconTint)
                }
                Spacer(Modifier.width(14.dp))
                // weight(1f) gives the text column the width left after the icon box and chevron,
                // which pushes the chevron to the right edge.
                Column(Modifier.weight(1f)) {
                    Text(item.title, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // Without a subtitle the row shows the title alone.
                    item.subtitle?.let { Text(it, color = mutedBrown, fontSize = 13.sp) }
                }
                Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = mutedBrown)
            }
        }
    }
}

/** The back button and title at the top of the settings hub and its sub-screens. */
@Composable
fun SettingsSubScreenHeader(title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 20 dp corner radius on a 40 dp button makes its white background a circle.
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(40.dp).background(Color.White, RoundedCornerShape(20.dp))
        ) {
            // The description text is what screen readers announce for the back icon.
            Icon(Icons.Filled.ArrowBack, contentDescription = "Kembali", tint = darkBrown)
        }
        Spacer(modifier = Modifier.width(14.dp))
        Text(title, color = darkBrown, fontSize = 21.sp, fontWeight = FontWeight.ExtraBold)
    }
}
