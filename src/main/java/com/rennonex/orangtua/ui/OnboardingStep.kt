/*
 * A closed set of onboarding stages as singleton objects, so a `when` over them needs no else
 * branch.
 */
package com.rennonex.orangtua.ui

internal sealed class OnboardingStep {
    data object Welcome : OnboardingStep()
    data object NotificationAccess : OnboardingStep()
    data object DefaultLauncher : OnboardingStep()
    data object Battery : OnboardingStep()
    data object Autostart : OnboardingStep()
    data object Done : OnboardingStep()
}
