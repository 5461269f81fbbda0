package com.rennonex.orangtua.data

import androidx.compose.ui.graphics.Color

/**
 * Preset gradient background: id, label, dan daftar warna.
 */
data class GradientPreset(
    val id: String,
    val label: String,
    val colors: List<Color>
)
