/*
 * Fills a button row with an 18dp info icon, an 8dp gap and the bold text "Baca Panduan", with
 * icon and text both in the theme's teal.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rennonex.orangtua.ui.theme.teal

internal val OnboardingGuideButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.Info,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = teal
    )
    Spacer(Modifier.width(8.dp))
    Text("Baca Panduan", color = teal, fontWeight = FontWeight.Bold)
}
