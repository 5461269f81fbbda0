/*
 * Keeps the launcher's settings in a Preferences DataStore and exposes each one as a Flow, with a
 * suspend setter to change it. Every flow property wraps the same context.dataStore.data stream,
 * so a change written by any setter reaches collectors through that one source. Each setter makes
 * exactly one edit call and hands the mutable preferences to a helper. DataStore runs edits one at
 * a time, so a read-modify-write inside one block can't lose a concurrent change. The custom
 * wallpaper image is the one value kept outside DataStore: its bytes go to a file in filesDir, and
 * setWallpaperCustom then records the change in preferences.
 */
package com.rennonex.orangtua.data

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The preferencesDataStore delegate hands out a single DataStore instance for this name. Every
 * LauncherPreferences built from a context therefore reads and edits the same store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "launcher_prefs")

/**
 * Wraps the app DataStore. Each flow emits the default of its collector in this package while its
 * key is unset, and each setter writes its keys in a single edit.
 */
class LauncherPreferences(private val context: Context) {

    // All the flows below take the same data stream as their source, so a single edit can make
    // several of them emit.
    val pin: Flow<String> = PinFlow(context.dataStore.data)

    val iconSize: Flow<String> = IconSizeFlow(context.dataStore.data)

    val homeLayoutMode: Flow<String> = HomeLayoutModeFlow(context.dataStore.data)

    val homeIconSpacing: Flow<String> = HomeIconSpacingFlow(context.dataStore.data)

    val showIconLabel: Flow<Boolean> = ShowIconLabelFlow(context.dataStore.data)

    val showIconLabelBackground: Flow<Boolean> = ShowIconLabelBackgroundFlow(context.dataStore.data)

    val selectedApps: Flow<Set<String>> = SelectedAppsFlow(context.dataStore.data)

    val contactName: Flow<String> = ContactNameFlow(context.dataStore.data)

    val contactPhone: Flow<String> = ContactPhoneFlow(context.dataStore.data)

    /**
     * Derived from the list key, with the single-contact keys as fallback, so changes to any of
     * them re-emit.
     */
    val emergencyContacts: Flow<List<EmergencyContact>> = EmergencyContactsFlow(context.dataStore.data)

    val confirmPinOnExit: Flow<Boolean> = ConfirmPinOnExitFlow(context.dataStore.data)

    val showEmergencyButton: Flow<Boolean> = ShowEmergencyButtonFlow(context.dataStore.data)

    val emergencyButtonStyle: Flow<String> = EmergencyButtonStyleFlow(context.dataStore.data)

    val securityQuestion: Flow<String> = SecurityQuestionFlow(context.dataStore.data)

    val securityAnswer: Flow<String> = SecurityAnswerFlow(context.dataStore.data)

    val onboardingCompleted: Flow<Boolean> = OnboardingCompletedFlow(context.dataStore.data)

    val wallpaperType: Flow<String> = WallpaperTypeFlow(context.dataStore.data)
    val wallpaperGradientId: Flow<String> = WallpaperGradientIdFlow(context.dataStore.data)
    val wallpaperPresetId: Flow<String> = WallpaperPresetIdFlow(context.dataStore.data)
    val wallpaperVersion: Flow<Int> = WallpaperVersionFlow(context.dataStore.data)

    val customShortcuts: Flow<List<CustomShortcut>> = CustomShortcutsFlow(context.dataStore.data)
    val selectedShortcutIds: Flow<Set<String>> = SelectedShortcutIdsFlow(context.dataStore.data)

    /** Temperature (°C), weather code and city emit null until weather has been stored. */
    val weatherTemp: Flow<Float?> = WeatherTempFlow(context.dataStore.data)
    val weatherCode: Flow<Int?> = WeatherCodeFlow(context.dataStore.data)
    val weatherCity: Flow<String?> = WeatherCityFlow(context.dataStore.data)

    /** The custom wallpaper picked in WallpaperScreen, copied into the app's storage. */
    val customWallpaperFile: File get() = File(context.filesDir, "custom_wallpaper")

    suspend fun setPin(value: String) {
        context.dataStore.edit { applyPin(it, value) }
    }

    suspend fun setIconSize(value: String) {
        context.dataStore.edit { it.setIconSizePrefs(value) }
    }

    suspend fun setHomeLayoutMode(value: String) {
        context.dataStore.edit { it.setHomeLayoutModePrefs(value) }
    }

    suspend fun setHomeIconSpacing(value: String) {
        context.dataStore.edit { it.setHomeIconSpacingPrefs(value) }
    }

    suspend fun setShowIconLabel(value: Boolean) {
        context.dataStore.edit { applyShowIconLabel(it, value) }
    }

    suspend fun setShowIconLabelBackground(value: Boolean) {
        context.dataStore.edit { applyShowIconLabelBackground(it, value) }
    }

    suspend fun setSelectedApps(value: Set<String>) {
        context.dataStore.edit { applySelectedApps(it, value) }
    }

    // Name and phone are written in one edit, so no snapshot of the store holds a new name with an
    // old phone.
    suspend fun setContact(name: String, phone: String) {
        context.dataStore.edit { it.setContactPrefs(name, phone) }
    }

    /** Parsing, changing and writing happen inside one edit block, so concurrent calls keep each other's changes. */
    suspend fun addEmergencyContact(contact: EmergencyContact) {
        context.dataStore.edit { it.addEmergencyContactPrefs(contact) }
    }

    suspend fun removeEmergencyContact(id: String) {
        context.dataStore.edit { it.removeEmergencyContactPrefs(id) }
    }

    suspend fun setConfirmPinOnExit(value: Boolean) {
        context.dataStore.edit { it.setConfirmPinOnExitPrefs(value) }
    }

    suspend fun setShowEmergencyButton(value: Boolean) {
        context.dataStore.edit { applyShowEmergencyButton(it, value) }
    }

    suspend fun setEmergencyButtonStyle(value: String) {
        context.dataStore.edit { it.setEmergencyButtonStylePrefs(value) }
    }

    // Question and answer change together, so a reader never sees a new question paired with the
    // previous answer.
    suspend fun setSecurityQuestion(question: String, answer: String) {
        context.dataStore.edit { applySecurityQuestion(it, question, answer) }
    }

    suspend fun checkSecurityAnswer(attempt: String): Boolean {
        // Reads a single snapshot with first() instead of collecting, so the check sees the value
        // stored at call time.
        val store = context.dataStore.data.first()
        // A missing key becomes an empty string, which the blank check on the next line then
        // rejects.
        val expected = store[PrefsKeys.SECURITY_ANSWER] ?: ""
        // Both sides are trimmed and compared ignoring case, so a stored " Rex " matches "rex". A
        // blank stored answer never matches, not even an empty attempt.
        return expected.isNotBlank() && attempt.trim().equals(expected.trim(), ignoreCase = true)
    }

    suspend fun setOnboardingCompleted(value: Boolean) {
        context.dataStore.edit { applyOnboardingCompleted(it, value) }
    }

    suspend fun setWallpaperGradient(id: String) {
        context.dataStore.edit { applyWallpaperGradient(it, id) }
    }

    suspend fun setWallpaperPreset(id: String) {
        context.dataStore.edit { applyWallpaperPreset(it, id) }
    }

    suspend fun setWallpaperCustom() {
        context.dataStore.edit { applyWallpaperCustom(it) }
    }

    suspend fun setWallpaperTransparent() {
        context.dataStore.edit { updateWallpaperTransparent(it) }
    }

    /**
     * PRESET stores the preset id; CUSTOM copies the image at the uri [value] into
     * [customWallpaperFile] and bumps the version; any other type is stored as it is.
     */
    suspend fun setWallpaper(type: String, value: String) {
        // Any type other than PRESET and CUSTOM is written directly, without touching the preset
        // id or the wallpaper file.
        when (type) {
            "PRESET" -> setWallpaperPreset(value)
            "CUSTOM" -> {
                // The content resolver and file streams block, so they run on the IO dispatcher.
                // If openInputStream returns null, nothing is copied and the file keeps its old
                // contents. If the copy throws, setWallpaperCustom is skipped.
                withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(Uri.parse(value))?.use { input ->
                        customWallpaperFile.outputStream().use { input.copyTo(it) }
                    }
                }
                // Runs only after the copy has finished, so collectors that react to the new
                // preference find the file already written.
                setWallpaperCustom()
            }
            else -> context.dataStore.edit { it[PrefsKeys.WALLPAPER_TYPE] = type }
        }
    }

    suspend fun addCustomShortcut(shortcut: CustomShortcut) {
        context.dataStore.edit {
            // The shortcuts are kept as a set of encoded strings. Adding a shortcut whose encoding
            // is already stored leaves the set unchanged, while one whose encoding differs is
            // added as a new entry.
            val current = it[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()
            it[PrefsKeys.CUSTOM_SHORTCUTS] = current + shortcut.encode()
        }
    }

    suspend fun removeCustomShortcut(id: String) {
        context.dataStore.edit { it.removeCustomShortcutPrefs(id) }
    }

    suspend fun setSelectedShortcutIds(ids: Set<String>) {
        context.dataStore.edit { applySelectedShortcutIds(it, ids) }
    }

    // Temperature, code and city are handed to updateWeather inside one edit. The null city is
    // passed through as it is.
    suspend fun setWeather(temperatureC: Float, code: Int, cityName: String?) {
        context.dataStore.edit { updateWeather(it, temperatureC, code, cityName) }
    }
}
