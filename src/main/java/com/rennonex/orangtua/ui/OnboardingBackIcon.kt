/*
 * Provides a back-arrow icon tinted darkBrown for a navigation slot; the AutoMirrored variant
 * flips in right-to-left layouts, and screen readers read "Kembali".
 */
package com.rennonex.orangtua.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.rennonex.orangtua.ui.theme.darkBrown

internal val OnboardingBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Kembali",
        tint = darkBrown
    )
}
