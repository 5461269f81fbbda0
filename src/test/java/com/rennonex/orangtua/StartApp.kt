package com.rennonex.orangtua

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import com.rennonex.orangtua.stubs.WeatherStubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host (Robolectric): `mvn test -Dtest=StartApp` prints the texts of the first
 * screen and saves target/screenshot.png. Fresh data shows onboarding; with -Dstart.home=true the
 * onboarding is stored as done and two installed apps are selected, so Home shows their tiles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = AppRule()

    @Test
    fun start() {
        val weather = WeatherStubServer()
        System.setProperty("orangtua.weather.url", weather.start())
        val home = System.getProperty("start.home") == "true"
        val apps = if (home) listOf("Telepon", "Galeri").map { "com.example.${it.lowercase()}".also { pkg -> installApp(pkg, it) } } else emptyList()
        val scenario = launchApp {
            if (home) {
                setOnboardingCompleted(true)
                setSelectedApps(apps.toSet())
            }
        }
        // Home lists the installed apps off the main thread; wait for their tiles.
        rule.waitUntil(10_000) { !home || rule.onAllNodesWithText("Galeri").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .forEach { println(it.text) }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot", "target/screenshot.png"))
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
        weather.stop()
    }
}
