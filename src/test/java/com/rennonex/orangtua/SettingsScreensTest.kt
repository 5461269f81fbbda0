/*
 * Robolectric tests for each settings screen, driven by real taps and checked against what
 * LauncherPreferences stores: icon layout, wallpaper, help topics, security, notification access,
 * changing the launcher and the about page. openSettingsRow launches past onboarding, passes the
 * PIN gate and opens one row, keeping the scenario for tests that reach into the activity. Stored
 * values are polled with waitStored, because the screens write to the store asynchronously.
 */
package com.rennonex.orangtua

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.service.AppNotificationListenerService
import java.io.File
import kotlinx.coroutines.flow.Flow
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
class SettingsScreensTest {
    @get:Rule val rule = AppRule()

    /**
     * Set by openSettingsRow, so a test must call that first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    // Home gear, the default PIN, then the settings row.
    private fun openSettingsRow(row: String) {
        // The scenario is kept for lifecycle moves and for checks on the activity.
        scenario = launchApp { setOnboardingCompleted(true) }
        rule.openSettings()
        rule.onNodeWithText(row).performScrollTo().performClick()
    }

    /**
     * Polls for up to 5000 ms, each time building fresh preferences and reading the first value of
     * the chosen flow, until it equals expected.
     */
    private fun <T> waitStored(expected: T, read: LauncherPreferences.() -> Flow<T>) =
        rule.waitUntil(5000) { runBlocking { testPrefs().read().first() } == expected }

    /**
     * Pairs two flows, so one wait can check two stored values; the full name avoids calling this
     * helper.
     */
    private fun <A, B> combine(a: Flow<A>, b: Flow<B>) = kotlinx.coroutines.flow.combine(a, b) { x, y -> x to y }

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun nextStartedAction() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action

    @Test
    fun iconSizeLayoutSpacingAndLabelChoicesAreStored() {
        openSettingsRow("Ukuran Ikon")
        click("Kecil")
        click("Geser Horizontal (Kanan-Kiri)")
        click("Renggang")
        click("Latar Belakang Nama Aplikasi")
        // The background switch is on by default, so one tap stores false.
        waitStored(false) { showIconLabelBackground }
        click("Tampilkan Nama Aplikasi")
        waitStored(false) { showIconLabel }
        // With labels off only the label switch is left; it writes the value it asks for.
        rule.waitUntil { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 }
        rule.onNode(isToggleable()).performScrollTo().performClick()
        waitStored(true) { showIconLabel }
        // The earlier choices are checked last, after the switches.
        waitStored("KECIL") { iconSize }
        waitStored("HORIZONTAL") { homeLayoutMode }
        waitStored("RENGGANG") { homeIconSpacing }
    }

    @Test
    fun wallpaperPresetGradientSystemAndGalleryChoicesAreStored() {
        openSettingsRow("Wallpaper")
        // The ivory screen asks for dark status-bar icons.
        rule.waitForIdle()
        scenario.onActivity { assertTrue(WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars) }
        // The wallpaper grid is the node that can scroll to a child, so each tile is scrolled into
        // view before the tap.
        val grid = rule.onNode(hasScrollToNodeAction())
        grid.performScrollToNode(hasText("Pantai Tropis"))
        rule.onNodeWithText("Pantai Tropis").performClick()
        waitStored("PRESET" to "pantai") { combine(wallpaperType, wallpaperPresetId) }
        grid.performScrollToNode(hasText("Senja"))
        rule.onNodeWithText("Senja").performClick()
        waitStored("GRADIENT" to "senja") { combine(wallpaperType, wallpaperGradientId) }
        grid.performScrollToNode(hasText("System"))
        rule.onNodeWithText("System").performClick()
        waitStored("SYSTEM") { wallpaperType }

        // The gallery picker answers with a picked file; its image is copied for Home.
        rule.onNodeWithText("Gallery").performClick()
        val picked = File.createTempFile("picked", ".png").apply { writeText("image") }
        scenario.onActivity {
            // Takes the picker request the screen started and answers it with RESULT_OK and the
            // temporary file's URI.
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        waitStored("CUSTOM") { wallpaperType }
        assertEquals("image", testPrefs().customWallpaperFile.readText())
        // A custom wallpaper also shows this notice.
        rule.onNodeWithText("Choose a photo from the gallery").assertExists()
    }

    @Test
    fun helpTopicExpandsAndCollapses() {
        openSettingsRow("Cara Penggunaan")
        // The topic body is hidden at first, opens on a tap of its title and closes on a second
        // tap.
        val body = "Tekan ikon roda gigi di kartu atas Beranda"
        rule.onNodeWithText(body, substring = true).assertDoesNotExist()
        rule.onNodeWithText("Masuk ke Pengaturan").performClick()
        rule.onNodeWithText(body, substring = true).assertExists()
        rule.onNodeWithText("Masuk ke Pengaturan").performClick()
        rule.onNodeWithText(body, substring = true).assertDoesNotExist()
    }

    @Test
    fun securityStoresTheNewPinTheTrimmedQuestionAndTheExitSwitch() {
        openSettingsRow("Keamanan")
        rule.onNodeWithText("PIN Baru (4 Angka)").performTextInput("4321")
        rule.onNodeWithText("Konfirmasi PIN Baru").performTextInput("4322")
        click("Simpan PIN Baru")
        rule.onNodeWithText("Konfirmasi PIN tidak sama").assertExists()
        // A mismatched confirmation leaves the default PIN in the store.
        waitStored("1234") { pin }
        rule.onNodeWithText("Konfirmasi PIN Baru").performTextReplacement("4321")
        click("Simpan PIN Baru")
        waitStored("4321") { pin }

        // Opens the question choice so the write-your-own option can be picked.
        click("Nama hewan peliharaan pertama Anda?")
        rule.onNodeWithText("Pertanyaan Lain (Tulis Sendiri)").performClick()
        rule.onNodeWithText("Tulis pertanyaanmu").performScrollTo().performTextInput("  Warna favorit? ")
        rule.onNodeWithText("Jawaban").performScrollTo().performTextInput(" Biru ")
        click("Simpan Pertanyaan Keamanan")
        // Both the question and the answer are stored trimmed.
        waitStored("Warna favorit?" to "Biru") { combine(securityQuestion, securityAnswer) }

        click("Minta PIN untuk Keluar Aplikasi")
        // The exit switch is on by default, so one tap stores false.
        waitStored(false) { confirmPinOnExit }
    }

    @Test
    fun notificationAccessOpensTheListenerSettingsAndRefreshesOnResume() {
        openSettingsRow("Badge Notifikasi")
        rule.onNodeWithText("Akses notifikasi belum aktif").assertExists()
        rule.onNodeWithText("Aktifkan").performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStartedAction())

        val app = RuntimeEnvironment.getApplication()
        // The enabled-listener setting holds flattened component names like this one.
        val listener = ComponentName(app, AppNotificationListenerService::class.java).flattenToString()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener)
        // Going back to STARTED and then RESUMED makes the screen read the setting again in its
        // resume.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("Akses notifikasi aktif").assertExists()
    }

    @Test
    fun changeLauncherOpensTheHomeSettings() {
        openSettingsRow("Ganti Launcher")
        rule.onNodeWithText("Pilih Launcher Lain").performClick()
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStartedAction())
    }

    @Test
    fun aboutShowsTheVersionName() {
        openSettingsRow("Tentang Aplikasi")
        rule.onNodeWithText("Versi 1.0").assertExists()
    }
}
