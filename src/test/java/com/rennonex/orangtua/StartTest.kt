/*
 * Checks which screen a launch opens: cleared preferences show onboarding with its skip-all
 * button, and a stored completed flag opens home with its settings gear.
 */
package com.rennonex.orangtua

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun freshInstallStartsWithOnboarding() {
        launchApp()
        rule.onNodeWithText("Lewati Semua").assertIsDisplayed()
    }

    @Test
    fun completedOnboardingStartsAtHome() {
        // The flag is seeded before MainActivity starts.
        launchApp { setOnboardingCompleted(true) }
        rule.onNodeWithContentDescription("Buka pengaturan").assertIsDisplayed()
    }
}
