package com.rennonex.orangtua.ui.theme

// Lowercase names used by the screens (a file of their own: their JVM getters match Color.kt's).
val ivory = Ivory
val darkBrown = DarkBrown
val mutedBrown = MutedBrown
val teal = Teal
val tealLight = TealLight
val sosRed = SosRed
val cardBorder = CardBorder
