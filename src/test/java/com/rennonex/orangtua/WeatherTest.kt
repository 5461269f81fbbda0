/*
 * Drives the home weather card against WeatherStubServer, whose loopback URL goes into the
 * orangtua.weather.url property before each launch. Coarse location is granted in setUp, each test
 * sets its own last known network location, and the shadow geocoder names any place Jakarta. The
 * tests cover a fresh fetch, no location, and a stopped stub with stored weather.
 */
package com.rennonex.orangtua

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.onNodeWithText
import com.rennonex.orangtua.stubs.WeatherStubServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import kotlin.math.roundToInt

/** Robolectric's own geocoder shadow answers per instance; this one answers every Geocoder with "Jakarta". */
@Implements(Geocoder::class)
class JakartaGeocoderShadow {
    /**
     * Ignores the coordinates and maxResults; every call returns one Address.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale("id", "ID")).apply { locality = "Jakarta" })

    companion object {
        // JvmStatic lets this replace the static Geocoder.isPresent.
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JakartaGeocoderShadow::class])
class WeatherTest {
    @get:Rule
    val rule = AppRule()

    /**
     * JUnit builds a new instance per test, so each test gets its own server and port.
     */
    private val stub = WeatherStubServer()
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("orangtua.weather.url", stub.start())
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty("orangtua.weather.url")
    }

    private fun setLocation(latitude: Double, longitude: Double) =
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = 1 }
        )

    @Test
    fun homeShowsTheWeatherAtTheLastKnownLocation() {
        setLocation(-6.2, 106.8)
        launchApp { setOnboardingCompleted(true) }
        // The expected value comes from the stub's own formula: 30 − 6.2/2 + 106.8/100 = 27.968,
        // stored as 28.0, shown as 28°C.
        rule.waitForText("${WeatherStubServer.temperatureFor(-6.2, 106.8).roundToInt()}°C", substring = true, timeoutMillis = 10_000)
        // The stub answers WMO code 1 for these coordinates.
        rule.onNodeWithText("Cerah Berawan · Jakarta", substring = true).assertExists()
    }

    @Test
    fun withoutALocationTheCardShowsNoWeather() {
        launchApp { setOnboardingCompleted(true) }
        // DARURAT marks a rendered home screen before the missing temperature is checked.
        rule.waitForText("DARURAT", substring = true, timeoutMillis = 10_000)
        rule.waitForIdle()
        rule.onNodeWithText("°C", substring = true).assertDoesNotExist()
    }

    @Test
    fun anUnreachableServiceKeepsTheStoredWeather() {
        setLocation(-6.9, 107.6)
        // With the stub stopped every fetch fails, so only the seeded values can show.
        stub.stop()
        launchApp { setOnboardingCompleted(true); setWeather(21f, 3, "Bandung") }
        rule.waitForText("21°C", substring = true, timeoutMillis = 10_000)
        // Gives the failing fetch time to finish before the label is checked.
        Thread.sleep(500)
        rule.onNodeWithText("Berawan · Bandung", substring = true).assertExists()
    }
}
