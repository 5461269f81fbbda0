/*
 * Fills a button row with a white call icon, an 8dp gap and the bold white text "DARURAT", which
 * uses the heaviest font weight and slightly widened letter spacing.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val HomeEmergencyButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.Call,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(8.dp))
    Text(
        "DARURAT",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = 0.5.sp
    )
}
