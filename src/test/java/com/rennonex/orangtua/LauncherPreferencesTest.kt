/*
 * Unit tests for LauncherPreferences against the app's DataStore: fresh-install defaults and round
 * trips for wallpaper, emergency contacts, custom shortcuts, the security answer and weather. The
 * store is cleared before each test, so every test starts from the defaults. Values are read back
 * as the first emission of each flow inside runBlocking.
 */
package com.rennonex.orangtua

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.rennonex.orangtua.data.CustomShortcut
import com.rennonex.orangtua.data.EmergencyContact
import com.rennonex.orangtua.data.ShortcutIds
import com.rennonex.orangtua.data.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LauncherPreferencesTest {
    /**
     * One instance serves every test; it is backed by the same DataStore that clear() empties.
     */
    private val prefs = testPrefs()

    @Before
    fun clear() = runBlocking<Unit> {
        ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() }
    }

    @Test
    fun freshInstallDefaultsMatchTheScreens() = runBlocking {
        // These defaults are the ones the screens expect when nothing has been stored.
        assertEquals("1234", prefs.pin.first())
        assertEquals("BESAR", prefs.iconSize.first())
        assertEquals("VERTICAL", prefs.homeLayoutMode.first())
        assertEquals("RAPAT", prefs.homeIconSpacing.first())
        assertTrue(prefs.showIconLabel.first() && prefs.showIconLabelBackground.first())
        assertEquals("PANJANG", prefs.emergencyButtonStyle.first())
        assertEquals("GRADIENT" to "default", prefs.wallpaperType.first() to prefs.wallpaperGradientId.first())
        assertTrue(prefs.confirmPinOnExit.first() && prefs.showEmergencyButton.first())
        assertFalse(prefs.onboardingCompleted.first())
        assertNull(prefs.weatherTemp.first())
    }

    @Test
    fun wallpaperChoicesRoundTrip() = runBlocking {
        prefs.setWallpaper("PRESET", "pantai")
        assertEquals("PRESET" to "pantai", prefs.wallpaperType.first() to prefs.wallpaperPresetId.first())
        prefs.setWallpaperGradient("senja")
        assertEquals("GRADIENT" to "senja", prefs.wallpaperType.first() to prefs.wallpaperGradientId.first())
        val picked = File.createTempFile("picked", ".png").apply { writeText("image") }
        // The same picked URI is written twice and the version then reads 2, and the file's bytes
        // are copied into customWallpaperFile.
        repeat(2) { prefs.setWallpaper("CUSTOM", Uri.fromFile(picked).toString()) }
        assertEquals("CUSTOM" to 2, prefs.wallpaperType.first() to prefs.wallpaperVersion.first())
        assertEquals("image", prefs.customWallpaperFile.readText())
        // SYSTEM is saved with an empty value.
        prefs.setWallpaper("SYSTEM", "")
        assertEquals("SYSTEM", prefs.wallpaperType.first())
    }

    @Test
    fun emergencyContactsSkipADuplicatePhoneAndRemove() = runBlocking {
        val ani = EmergencyContact.create("Ani", "0811")
        prefs.addEmergencyContact(ani)
        // Budi has the same phone number as Ani, so he is not added and the list keeps only Ani.
        prefs.addEmergencyContact(EmergencyContact.create("Budi", "0811"))
        assertEquals(listOf(ani), prefs.emergencyContacts.first())
        prefs.removeEmergencyContact(ani.id)
        assertEquals(emptyList<EmergencyContact>(), prefs.emergencyContacts.first())
    }

    @Test
    fun removingACustomShortcutClearsItsEncodedSelection() = runBlocking {
        prefs.addCustomShortcut(CustomShortcut("s1"))
        // The custom shortcut's encoded id is selected next to an unrelated id. Removing the
        // shortcut must take out its id and leave "app:x".
        prefs.setSelectedShortcutIds(setOf(ShortcutIds.encodeCustom("s1"), "app:x"))
        prefs.removeCustomShortcut("s1")
        assertEquals(emptyList<CustomShortcut>(), prefs.customShortcuts.first())
        assertEquals(setOf("app:x"), prefs.selectedShortcutIds.first())
    }

    @Test
    fun securityAnswerIsTrimmedAndCaseInsensitiveAndBlankNeverMatches() = runBlocking {
        // A blank answer is stored first, and checking a blank input against it must still fail.
        prefs.setSecurityQuestion("Nama SD Anda?", "")
        assertFalse(prefs.checkSecurityAnswer(""))
        prefs.setSecurityQuestion("Nama SD Anda?", "Jakarta")
        // Spaces around the input and its case do not matter.
        assertTrue(prefs.checkSecurityAnswer("  jakarta "))
        assertFalse(prefs.checkSecurityAnswer("Bandung"))
    }

    @Test
    fun weatherKeepsTheTemperatureAndANullCityRemovesTheOldOne() = runBlocking {
        // The temperature is kept as given, not rounded. A later null city removes Bandung rather
        // than keeping it.
        prefs.setWeather(23.47f, 3, "Bandung")
        assertEquals(Triple(23.47f, 3, "Bandung"), Triple(prefs.weatherTemp.first(), prefs.weatherCode.first(), prefs.weatherCity.first()))
        prefs.setWeather(-0.05f, 61, null)
        assertEquals(-0.05f, prefs.weatherTemp.first())
        assertNull(prefs.weatherCity.first())
    }
}
