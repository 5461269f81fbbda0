/*
 * Robolectric UI tests for picking the apps shown on Home and for the store link behind the Pro
 * page. Each test installs fake apps, launches the activity with preference setters run in a
 * block, and reaches settings through the rule's helpers. Results are checked two ways: the saved
 * app set is read back from the preferences flow, and the next started activity is read from
 * Robolectric's application shadow.
 */
package com.rennonex.orangtua

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test here runs on a 360 by 800 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AppsAndProTest {
    @get:Rule
    val rule = AppRule()

    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the first value of the stored app set, blocking the test thread until it arrives.
     */
    private fun storedApps() = runBlocking { testPrefs().selectedApps.first() }

    /**
     * Takes the next started activity off Robolectric's queue and checks it is a VIEW intent for
     * play.google.com, so each call checks one launch.
     */
    private fun assertStoreOpened() {
        val started = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("play.google.com", started?.data?.host)
    }

    @Test
    fun searchFiltersAppsAndSwitchStoresApp() {
        installApp("com.example.kalkulator", "Kalkulator")
        installApp("com.example.kamera", "Kamera")
        launchApp { setOnboardingCompleted(true) }
        rule.openSettings()
        rule.onNodeWithText("Aplikasi yang Ditampilkan").performClick()
        rule.waitForText("Kamera")
        // The upper-case query still keeps Kalkulator and drops Kamera, so the search ignores
        // case.
        rule.onNodeWithText("Cari aplikasi").performTextInput("KALK")
        rule.onNodeWithText("Kamera").assertDoesNotExist()
        rule.onNodeWithText("Kalkulator").performClick()
        // With nothing selected before, one tap moves the counter from 0 to 1 out of a limit of
        // 10.
        rule.waitForText("1/10 dipilih")
        assertEquals(setOf("com.example.kalkulator"), storedApps())
    }

    @Test
    fun eleventhAppAddsNothingAndOpensProPage() {
        (1..11).forEach { installApp("com.example.app$it", "Aplikasi $it") }
        // Ten of the eleven apps are stored as selected before launch, which fills the limit shown
        // as 10/10.
        val ten = (1..10).map { "com.example.app$it" }.toSet()
        launchApp { setOnboardingCompleted(true); setSelectedApps(ten) }
        rule.openSettings()
        rule.onNodeWithText("Aplikasi yang Ditampilkan").performClick()
        rule.waitForText("Aplikasi 1")
        // Among Aplikasi 1 to 11 only the eleventh label contains "11", so the list is cut down to
        // that app.
        rule.onNodeWithText("Cari aplikasi").performTextInput("11")
        rule.onNodeWithText("Aplikasi 11").performClick()
        // The tap on an eleventh app opens the store instead of selecting it; the counter and the
        // stored set stay at ten.
        assertStoreOpened()
        rule.onNodeWithText("10/10 dipilih").assertExists()
        assertEquals(ten, storedApps())
    }

    @Test
    fun proPageButtonOpensStore() {
        launchApp { setOnboardingCompleted(true) }
        rule.openSettings()
        // The Shortcut row leads to the Pro notice page, whose download button is expected to open
        // the store.
        rule.onNodeWithText("Shortcut").performScrollTo().performClick()
        rule.onNodeWithText("Unduh Versi Pro").performScrollTo().performClick()
        assertStoreOpened()
    }
}
