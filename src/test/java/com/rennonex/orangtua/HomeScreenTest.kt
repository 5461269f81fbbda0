/*
 * Robolectric UI tests for the Home screen: which app tiles show, the label switch, the settings
 * gear behind a PIN, the exit prompt on back and the emergency button. Each test launches through
 * launchHome, which installs three apps and selects two before running any extra preference setup.
 * Launches are checked through the text on screen and through the next activity Robolectric
 * records as started.
 */
package com.rennonex.orangtua

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.rennonex.orangtua.data.LauncherPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Matches any node that reports a horizontal scroll range. Only the HORIZONTAL layout is
     * expected to have one.
     */
    private val pager = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)

    /**
     * Installs Kalkulator, Kamera and Radio and selects only the first two, so Radio tells whether
     * unselected apps are hidden. The seed block runs after these defaults, so it can override
     * them.
     */
    private fun launchHome(seed: suspend LauncherPreferences.() -> Unit = {}): ActivityScenario<MainActivity> {
        installApp("com.example.kalkulator", "Kalkulator")
        installApp("com.example.kamera", "Kamera")
        installApp("com.example.radio", "Radio")
        return launchApp {
            setOnboardingCompleted(true)
            setSelectedApps(setOf("com.example.kalkulator", "com.example.kamera"))
            seed()
        }
    }

    @Test
    fun selectedAppsShowAsTilesInBothLayoutsAndATapLaunchesTheApp() {
        for (layout in listOf("VERTICAL", "HORIZONTAL")) {
            // use closes the scenario at the end of each pass, so the second layout starts from a
            // fresh launch.
            launchHome { setHomeLayoutMode(layout) }.use {
                rule.waitForText("Kalkulator")
                rule.onNodeWithText("Kamera").assertExists()
                rule.onNodeWithText("Radio").assertDoesNotExist()
                if (layout == "HORIZONTAL") rule.onNode(pager).assertExists() else rule.onNode(pager).assertDoesNotExist()
                rule.onNodeWithText("Kalkulator").performClick()
                val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                // A tap on a tile must start an activity in that app's package.
                assertEquals("com.example.kalkulator", started.component?.packageName)
            }
        }
    }

    @Test
    fun labelSwitchOffHidesTheLabels() {
        launchHome { setShowIconLabel(false) }
        // The wait passes once the Kamera icon appears by its content description, so the missing
        // text below is not just a screen that has not drawn yet.
        rule.waitUntil(5_000) {
            rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("Kamera")))
                .fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Kamera").assertDoesNotExist()
        rule.onNodeWithText("Kalkulator").assertDoesNotExist()
    }

    @Test
    fun gearAsksThePinAndTheRightPinOpensSettings() {
        launchHome()
        rule.onNodeWithContentDescription("Buka pengaturan").performClick()
        rule.waitForText("Masuk sebagai Admin")
        "1234".forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.waitForText("Pengaturan Launcher")
    }

    @Test
    fun backAsksTheExitPinWhileConfirmOnExitIsOn() {
        val scenario = launchHome()
        rule.waitForText("Kalkulator")
        // Sends back through the activity's dispatcher. The exit prompt appears because
        // confirmPinOnExit is on by default.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Konfirmasi Keluar")
    }

    @Test
    fun emergencyButtonOpensTheProPageAndIsAbsentWhenSwitchedOff() {
        // This first launch is closed before the second one, where the button has been switched
        // off.
        launchHome().use {
            rule.waitForText("DARURAT")
            rule.onNodeWithText("DARURAT").performClick()
            rule.waitForText("Kontak Darurat ada di versi Pro")
        }
        launchHome { setShowEmergencyButton(false) }
        rule.waitForText("Kalkulator")
        rule.onNodeWithText("DARURAT").assertDoesNotExist()
    }
}
