/*
 * Stores every argument of one onboarding screen call, including both callbacks and the three
 * integer fields, so that invoking the object with a Composer and an Int reruns
 * onboardingScreenRecompose with those same captured values.
 */
package com.rennonex.orangtua.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

// Recomposition callback holding the arguments captured from the onboarding screen.
class OnboardingPageRestart(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val filled: Boolean?,
    val body: String,
    val primaryLabel: String,
    val secondaryLabel: String,
    val onPrimary: () -> Unit,
    val setupLabel: String,
    val onSetup: () -> Unit,
    val mode: String,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored values go first and the Composer and Int come last, in the order
        // onboardingScreenRecompose takes its parameters.
        return onboardingScreenRecompose(icon, title, subtitle, filled, body, primaryLabel, secondaryLabel, onPrimary, setupLabel, onSetup, mode, changed, changed1, defaults, p1, p2)
    }
}
