package com.rennonex.orangtua

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private val running = mutableListOf<ActivityScenario<MainActivity>>()

/**
 * createEmptyComposeRule() that closes the activities launchApp started when the test ends: a
 * composition left running would keep Compose from getting idle in the tests after it.
 */
class AppRule(private val compose: ComposeTestRule = createEmptyComposeRule()) : ComposeTestRule by compose {
    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() = try {
            base.evaluate()
        } finally {
            running.onEach { it.close() }.clear()
        }
    }, description)
}

/**
 * The DataStore instance lives as long as the test JVM, so each test clears it, seeds it and only
 * then starts MainActivity (use with AppRule).
 */
fun launchApp(seed: suspend LauncherPreferences.() -> Unit = {}): ActivityScenario<MainActivity> {
    val prefs = testPrefs()
    runBlocking {
        ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() }
        prefs.seed()
    }
    return ActivityScenario.launch(MainActivity::class.java).also { running += it }
}

fun testPrefs() = LauncherPreferences(ApplicationProvider.getApplicationContext())

/** Installs a fake app with a launcher activity, as the package manager lists it. */
fun installApp(packageName: String, label: String) {
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packageManager.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    })
    val component = ComponentName(packageName, "$packageName.Main")
    packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label
    packageManager.addIntentFilterForActivity(
        component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
    )
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 5_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.enterPin(pin: String) = pin.forEach { onNodeWithText(it.toString()).performClick() }

fun ComposeTestRule.waitForHome() =
    waitUntil(5_000) { onAllNodesWithContentDescription("Buka pengaturan").fetchSemanticsNodes().isNotEmpty() }

/** Home → gear → PIN gate. */
fun ComposeTestRule.openPinGate() {
    waitForHome()
    onNodeWithContentDescription("Buka pengaturan").performClick()
}

fun ComposeTestRule.openSettings(pin: String = "1234") {
    openPinGate()
    enterPin(pin)
    waitForText("Pengaturan Launcher")
}
