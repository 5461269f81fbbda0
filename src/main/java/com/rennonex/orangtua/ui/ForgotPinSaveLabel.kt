/*
 * Provides button content showing the bold white text "Simpan PIN Baru & Masuk", typed as a
 * RowScope lambda so it fits a Material3 button's content slot.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal val ForgotPinSaveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Simpan PIN Baru & Masuk",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
