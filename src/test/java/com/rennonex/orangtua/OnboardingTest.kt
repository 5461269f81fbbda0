/*
 * Robolectric tests for the first-run walkthrough: the step pages, the skip paths, the system
 * settings each step opens, and the optional setup walk through the real settings screens. Each
 * test launches with no preferences set, so it starts on the welcome page. Results are checked
 * through screen text, the next started activity's action and the onboarding flag in the
 * preferences.
 */
package com.rennonex.orangtua

import android.provider.Settings
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.espresso.Espresso.pressBack
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val rule = AppRule()

    // Step pages scroll; the top bar and the setup bar don't.
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun clickFixed(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Takes the next started activity off Robolectric's queue and returns its action, or null when
     * nothing was started.
     */
    private fun nextStartedAction(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action

    @Test
    fun walkingEveryStepAndSkippingSetupLandsOnHomeForGood() {
        val scenario = launchApp()
        rule.waitForText("Selamat Datang")
        click("Mulai")
        // Four skips pass the four step pages after the welcome page.
        repeat(4) { click("Lewati") }
        click("Lewati, langsung pakai")
        rule.waitForHome()
        // The completed flag must be saved, and after recreate Home shows with no welcome page.
        assertTrue(runBlocking { testPrefs().onboardingCompleted.first() })
        scenario.recreate()
        rule.waitForHome()
        rule.onNodeWithText("Selamat Datang").assertDoesNotExist()
    }

    @Test
    fun skipAllReachesDoneAndTheGuideReturnsThere() {
        launchApp()
        rule.waitForText("Lewati Semua")
        clickFixed("Lewati Semua")
        // Lewati Semua goes straight to the done page. Back from the guide must land there again,
        // where Atur Sekarang is shown.
        click("Baca Panduan")
        rule.onNodeWithText("Cara Penggunaan").assertExists()
        pressBack()
        rule.onNodeWithText("Atur Sekarang").assertExists()
    }

    @Test
    fun stepButtonsOpenTheirSystemSettingsAndBackReturnsAStep() {
        launchApp()
        rule.waitForText("Mulai")
        click("Mulai")
        click("Aktifkan")
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStartedAction())
        click("Lanjut")
        click("Pilih Launcher")
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStartedAction())
        click("Lanjut")
        click("Buka Pengaturan Baterai")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStartedAction())
        click("Lanjut")
        click("Buka Info Aplikasi")
        val details = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // App info is opened for this app's own package.
        assertEquals("package:com.rennonex.orangtua", details.dataString)
        // Back from the app info step returns to the battery step, and the top bar's Kembali
        // returns one more step, to the launcher step.
        pressBack()
        rule.onNodeWithText("Hemat Baterai").assertExists()
        rule.onNodeWithContentDescription("Kembali").performClick()
        rule.onNodeWithText("Launcher Utama").assertExists()
    }

    @Test
    fun notificationAccessStateIsReadAgainOnResume() {
        // NotificationManagerCompat keeps the last list it read while the setting is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, "enabled_notification_listeners", "")
        val scenario = launchApp()
        rule.waitForText("Mulai")
        click("Mulai")
        rule.onNodeWithText("Akses notifikasi belum aktif").assertExists()
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, "enabled_notification_listeners",
            "com.rennonex.orangtua/com.rennonex.orangtua.service.AppNotificationListenerService"
        )
        // Dropping to CREATED and resuming makes the step check the access setting again.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("Akses notifikasi sudah aktif").assertExists()
    }

    @Test
    fun setupWalkShowsTheRealScreensStoresChoicesAndFinishes() {
        launchApp()
        rule.waitForText("Lewati Semua")
        clickFixed("Lewati Semua")
        // The setup walk shows the real screens in turn, starting with the launcher choice and
        // then the wallpaper screen.
        click("Atur Sekarang")
        rule.onNodeWithText("Pilih Launcher").assertExists()
        clickFixed("Lanjut")
        rule.onNodeWithText("Wallpaper").assertExists()
        // After back, two Lanjut taps reach the screen that offers Kecil.
        pressBack()
        clickFixed("Lanjut")
        clickFixed("Lanjut")
        click("Kecil")
        // The choice is written to the store while the UI goes on, so the test polls for KECIL.
        rule.waitUntil(5_000) { runBlocking { testPrefs().iconSize.first() } == "KECIL" }
        // Four skips finish the walk and lead to Home with onboarding marked done.
        repeat(4) { clickFixed("Lewati") }
        rule.waitForHome()
        assertTrue(runBlocking { testPrefs().onboardingCompleted.first() })
    }
}
