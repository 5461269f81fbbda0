package com.rennonex.orangtua.ui

/**
 * Internal, so the onboarding screen can switch between these modes.
 */
internal enum class OnboardingMode { Steps, Guide, Setup }
