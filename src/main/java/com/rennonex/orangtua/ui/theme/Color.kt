/*
 * Defines the app palette as opaque ARGB constants (leading 0xFF alpha) that the theme maps onto
 * Material colour roles.
 */
package com.rennonex.orangtua.ui.theme

import androidx.compose.ui.graphics.Color

val Ivory = Color(0xFFEAF6FB)
val DarkBrown = Color(0xFF15384A)
val MutedBrown = Color(0xFF5A7D8C)
val Teal = Color(0xFF1CA3B8)
val TealLight = Color(0xFFDFF4F7)
val Warm = Color(0xFF4FA8D8)
val WarmLight = Color(0xFFE3F2FA)
val SosRed = Color(0xFFC23B22)
val CardBorder = Color(0xFFD3E6ED)
