/*
 * Robolectric tests for the PIN gate. They cover a wrong and the right PIN on the way to settings,
 * the forgot-PIN flow with a security question, the notice when no question is set, and the PIN
 * asked for on exit. Each test starts past onboarding and drives the keypad through the rule's
 * helpers. The new PIN is checked in the stored preferences and by opening settings with it.
 */
package com.rennonex.orangtua

import android.provider.Settings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PinGateTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun wrongPinShowsErrorAndDefaultPinOpensSettings() {
        launchApp { setOnboardingCompleted(true) }
        rule.openPinGate()
        // 1111 differs from the default 1234, so the error text is expected.
        rule.enterPin("1111")
        rule.onNodeWithText("PIN salah, coba lagi").assertExists()
        rule.enterPin("1234")
        rule.waitForText("Pengaturan Launcher")
        // The PIN gate is gone from the back stack: back returns to Home.
        Espresso.pressBack()
        rule.waitForHome()
    }

    @Test
    fun forgotPinChecksAnswerAndNewPinThenWorks() {
        // A security question is seeded, so the forgot-PIN flow can check an answer.
        launchApp { setOnboardingCompleted(true); setSecurityQuestion("Kota lahir?", "Jakarta") }
        rule.openPinGate()
        rule.onNodeWithText("Lupa PIN?").performClick()
        rule.onNodeWithText("Jawaban").performTextReplacement("Bandung")
        rule.onNodeWithText("Verifikasi Jawaban").performClick()
        rule.waitForText("Jawaban belum cocok. Coba lagi.")
        // Spaces and lower case still match the stored Jakarta.
        rule.onNodeWithText("Jawaban").performTextReplacement("  jakarta ")
        rule.onNodeWithText("Verifikasi Jawaban").performClick()
        rule.waitForText("Jawaban benar. Atur PIN baru:")
        // Fills the new PIN and its confirmation, then taps save.
        fun save(pin: String, confirm: String) {
            rule.onNodeWithText("PIN baru (4 digit)").performTextReplacement(pin)
            rule.onNodeWithText("Ulangi PIN baru").performTextReplacement(confirm)
            rule.onNodeWithText("Simpan PIN Baru & Masuk").performClick()
        }
        // Three digits are refused before the mismatch check.
        save("567", "567")
        rule.onNodeWithText("PIN harus 4 digit angka").assertExists()
        save("5678", "5679")
        rule.onNodeWithText("Konfirmasi PIN tidak sama").assertExists()
        save("5678", "5678")
        rule.waitForText("Pengaturan Launcher")
        assertEquals("5678", runBlocking { testPrefs().pin.first() })
        Espresso.pressBack()
        // Back leaves settings, and the gate must now accept 5678.
        rule.openSettings("5678")
    }

    @Test
    fun forgotPinWithoutQuestionShowsNotice() {
        launchApp { setOnboardingCompleted(true) }
        rule.openPinGate()
        rule.onNodeWithText("Lupa PIN?").performClick()
        // Matches part of the notice, since the full text is longer.
        rule.waitForText("Belum ada pertanyaan pengaman", substring = true)
    }

    @Test
    fun exitPinOpensHomeSettingsAndFinishes() {
        val scenario = launchApp { setOnboardingCompleted(true) }
        // Keeps the activity so the test can check that it is finishing after the exit PIN.
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        rule.waitForHome()
        Espresso.pressBack()
        rule.waitForText("Konfirmasi Keluar")
        rule.enterPin("1234")
        // Waits for idle so the intent has been started before the queue is read.
        rule.waitForIdle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_HOME_SETTINGS, started?.action)
        assertTrue(activity.isFinishing)
    }
}
