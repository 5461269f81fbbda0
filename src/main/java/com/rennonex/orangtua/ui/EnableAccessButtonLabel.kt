/*
 * Supplies a button's content slot with one bold white text, "Aktifkan"; the RowScope receiver
 * matches the content parameter that Material3 buttons take.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal val EnableAccessButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Aktifkan",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
