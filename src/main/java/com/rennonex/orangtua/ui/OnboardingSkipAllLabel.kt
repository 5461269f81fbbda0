/*
 * Supplies button content with the bold text "Lewati Semua" in the theme's mutedBrown rather than
 * white, typed as a RowScope lambda for a button's content slot.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.rennonex.orangtua.ui.theme.mutedBrown

internal val OnboardingSkipAllLabel: @Composable RowScope.() -> Unit = {
    Text(
        "Lewati Semua",
        color = mutedBrown,
        fontWeight = FontWeight.Bold
    )
}
