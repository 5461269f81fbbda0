/*
 * Supplies button content with the bold mutedBrown text "Lewati, langsung pakai" at a fixed 15sp,
 * while the other labels here leave font size to the surrounding text style.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.ui.theme.mutedBrown

internal val OnboardingSkipWithoutSetupLabel: @Composable RowScope.() -> Unit = {
    Text(
        "Lewati, langsung pakai",
        color = mutedBrown,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}
