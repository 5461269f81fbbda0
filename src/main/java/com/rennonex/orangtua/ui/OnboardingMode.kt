package com.rennonex.orangtua.ui

/**
 * Private to this file, so only code here can name these modes.
 */
private enum class OnboardingMode { Steps, Guide, Setup }
