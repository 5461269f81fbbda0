/*
 * Holds the default Material 3 Typography, with no text styles overridden.
 */
package com.rennonex.orangtua.ui.theme

import androidx.compose.material3.Typography

val Typography = Typography()
