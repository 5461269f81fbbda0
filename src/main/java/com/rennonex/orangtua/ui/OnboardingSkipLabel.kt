/*
 * Supplies button content with the single bold mutedBrown text "Lewati"; the RowScope receiver
 * lets it go straight into a Material3 button's content slot.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.rennonex.orangtua.ui.theme.mutedBrown

internal val OnboardingSkipLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Lewati",
        color = mutedBrown,
        fontWeight = FontWeight.Bold
    )
}
