package com.rennonex.orangtua.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Wraps the app DataStore. Each flow emits the listed default while its key is unset, and each
 * setter writes its keys in a single edit.
 */
class LauncherPreferences(private val context: Context) {

    val pin: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.PIN] ?: "" }

    val iconSize: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.ICON_SIZE] ?: "md" }

    val homeLayoutMode: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.HOME_LAYOUT_MODE] ?: "compact" }

    val homeIconSpacing: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.HOME_ICON_SPACING] ?: "sedang" }

    val showIconLabel: Flow<Boolean> =
        context.dataStore.data.map { it[PrefsKeys.SHOW_ICON_LABEL] ?: true }

    val showIconLabelBackground: Flow<Boolean> =
        context.dataStore.data.map { it[PrefsKeys.SHOW_ICON_LABEL_BACKGROUND] ?: false }

    val selectedApps: Flow<Set<String>> =
        context.dataStore.data.map { it[PrefsKeys.SELECTED_APPS] ?: emptySet() }

    val contactName: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.CONTACT_NAME] ?: "" }

    val contactPhone: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.CONTACT_PHONE] ?: "" }

    /**
     * Derived from the list key and the single-contact keys together, so changes to any of them
     * re-emit.
     */
    val emergencyContacts: Flow<List<EmergencyContact>> =
        context.dataStore.data.map {
            parseEmergencyContacts(
                it[PrefsKeys.EMERGENCY_CONTACTS],
                it[PrefsKeys.CONTACT_NAME],
                it[PrefsKeys.CONTACT_PHONE]
            )
        }

    val confirmPinOnExit: Flow<Boolean> =
        context.dataStore.data.map { it[PrefsKeys.CONFIRM_PIN_ON_EXIT] ?: true }

    val showEmergencyButton: Flow<Boolean> =
        context.dataStore.data.map { it[PrefsKeys.SHOW_EMERGENCY_BUTTON] ?: true
        }

    val emergencyButtonStyle: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.EMERGENCY_BUTTON_STYLE] ?: "compact" }

    val securityQuestion: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.SECURITY_QUESTION] ?: "" }

    val securityAnswer: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.SECURITY_ANSWER] ?: "" }

    val onboardingCompleted: Flow<Boolean> =
        context.dataStore.data.map { it[PrefsKeys.ONBOARDING_COMPLETED] ?: false
        }

    val wallpaperType: Flow<String> = context.dataStore.data.map { it[PrefsKeys.WALLPAPER_TYPE] ?: "preset" }
    val wallpaperGradientId: Flow<String> = context.dataStore.data.map { it[PrefsKeys.WALLPAPER_GRADIENT_ID] ?: "aurora" }
    val wallpaperPresetId: Flow<String> = context.dataStore.data.map { it[PrefsKeys.WALLPAPER_PRESET_ID] ?: "preset_01.jpg" }
    val wallpaperVersion: Flow<Int> = context.dataStore.data.map { it[PrefsKeys.WALLPAPER_VERSION] ?: 0 }

    val customShortcuts: Flow<List<CustomShortcut>> =
        context.dataStore.data.map { prefs ->
            (prefs[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()).mapNotNull { CustomShortcut.decode(it) }
        }
    val selectedShortcutIds: Flow<Set<String>> =
        context.dataStore.data.map { it[PrefsKeys.SELECTED_SHORTCUT_IDS] ?: emptySet() }
    // Temperature is stored in tenths of a degree
    val weatherTemp: Flow<Float> =
        context.dataStore.data.map { (it[PrefsKeys.WEATHER_TEMP] ?: 0L).toFloat() / 10f }
    /**
     * -1 is emitted until weather has been stored.
     */
    val weatherCode: Flow<Int> =
        context.dataStore.data.map { it[PrefsKeys.WEATHER_CODE] ?: -1 }
    val weatherCity: Flow<String> =
        context.dataStore.data.map { it[PrefsKeys.WEATHER_CITY] ?: "" }

    suspend fun setPin(value: String) {
        context.dataStore.edit { it[PrefsKeys.PIN] = value }
    }

    suspend fun setIconSize(value: String) {
        context.dataStore.edit { it[PrefsKeys.ICON_SIZE] = value }
    }

    suspend fun setHomeLayoutMode(value: String) {
        context.dataStore.edit { it[PrefsKeys.HOME_LAYOUT_MODE] = value }
    }

    suspend fun setHomeIconSpacing(value: String) {
        context.dataStore.edit { it[PrefsKeys.HOME_ICON_SPACING] = value }
    }

    suspend fun setShowIconLabel(value: Boolean) {
        context.dataStore.edit { it[PrefsKeys.SHOW_ICON_LABEL] = value }
    }

    suspend fun setShowIconLabelBackground(value: Boolean) {
        context.dataStore.edit { it[PrefsKeys.SHOW_ICON_LABEL_BACKGROUND] = value }
    }

    suspend fun setSelectedApps(value: Set<String>) {
        context.dataStore.edit { it[PrefsKeys.SELECTED_APPS] = value }
    }

    suspend fun setContact(name: String, phone: String) {
        context.dataStore.edit {
            it[PrefsKeys.CONTACT_NAME] = name
            it[PrefsKeys.CONTACT_PHONE] = phone
        }
    }

    suspend fun addEmergencyContact(contact: EmergencyContact) {
        // Parsing, changing and writing all happen inside one edit block, so concurrent add and
        // remove calls cannot overwrite each other's changes.
        context.dataStore.edit { prefs ->
            val current = parseEmergencyContacts(
                prefs[PrefsKeys.EMERGENCY_CONTACTS],
                prefs[PrefsKeys.CONTACT_NAME],
                prefs[PrefsKeys.CONTACT_PHONE]
            )
            // distinctBy keeps the first occurrence, so adding a contact whose id already exists
            // leaves the stored entry unchanged rather than replacing it.
            val updated = (current + contact)
                .distinctBy { it.id }
            prefs[PrefsKeys.EMERGENCY_CONTACTS] = updated.joinToString("\n") {
                encodeEmergencyContact(it)
            }
            // The single-contact keys always mirror the first list entry and become empty strings
            // when the list is empty. This keeps contactName and contactPhone consistent with
            // emergencyContacts.
            prefs[PrefsKeys.CONTACT_NAME] = updated.firstOrNull()?.name ?: ""
            prefs[PrefsKeys.CONTACT_PHONE] = updated.firstOrNull()?.phone ?: ""
        }
    }

    suspend fun removeEmergencyContact(id: String) {
        context.dataStore.edit { prefs ->
            val current = parseEmergencyContacts(
                prefs[PrefsKeys.EMERGENCY_CONTACTS],
                prefs[PrefsKeys.CONTACT_NAME],
                prefs[PrefsKeys.CONTACT_PHONE]
            )
            val updated = current.filterNot { it.id == id }
            prefs[PrefsKeys.EMERGENCY_CONTACTS] = updated.joinToString("\n") {
                encodeEmergencyContact(it)
            }
            prefs[PrefsKeys.CONTACT_NAME] = updated.firstOrNull()?.name ?: ""
            prefs[PrefsKeys.CONTACT_PHONE] = updated.firstOrNull()?.phone ?: ""
        }
    }

    suspend fun setConfirmPinOnExit(value: Boolean) {
        context.dataStore.edit { it[PrefsKeys.CONFIRM_PIN_ON_EXIT] = value }
    }

    suspend fun setShowEmergencyButton(value: Boolean) {
        context.dataStore.edit { it[PrefsKeys.SHOW_EMERGENCY_BUTTON] = value }
    }

    suspend fun setEmergencyButtonStyle(value: String) {
        context.dataStore.edit { it[PrefsKeys.EMERGENCY_BUTTON_STYLE] = value }
    }

    suspend fun setSecurityQuestion(question: String, answer: String) {
        context.dataStore.edit {
            it[PrefsKeys.SECURITY_QUESTION] = question
            it[PrefsKeys.SECURITY_ANSWER] = answer
        }
    }

    /**
     * Reads one snapshot instead of collecting the flow.
     */
    suspend fun checkSecurityAnswer(attempt: String): Boolean {
        val store = context.dataStore.data.first()
        val expected = store[PrefsKeys.SECURITY_ANSWER] ?: ""
        // A blank stored answer never matches, so an empty attempt cannot pass when no answer is
        // set. Both sides are trimmed and compared case-insensitively, so " Jakarta " matches
        // "jakarta".
        return expected.isNotBlank() && attempt.trim().equals(expected.trim(), ignoreCase = true)
    }

    suspend fun setOnboardingCompleted(value: Boolean) {
        context.dataStore.edit { it[PrefsKeys.ONBOARDING_COMPLETED] = value }
    }

    suspend fun setWallpaperGradient(id: String) {
        context.dataStore.edit {
            // The preset id is left untouched, so switching back to a preset restores the previous
            // choice.
            it[PrefsKeys.WALLPAPER_TYPE] = "gradient"
            it[PrefsKeys.WALLPAPER_GRADIENT_ID] = id
        }
    }

    suspend fun setWallpaperPreset(id: String) {
        context.dataStore.edit {
            it[PrefsKeys.WALLPAPER_TYPE] = "preset"
            it[PrefsKeys.WALLPAPER_PRESET_ID] = id
        }
    }

    suspend fun setWallpaperCustom() {
        context.dataStore.edit {
            it[PrefsKeys.WALLPAPER_TYPE] = "custom"
            // Increments on every call, even when the type is already "custom", so
            // wallpaperVersion emits a new value each time (0 becomes 1, then 2).
            it[PrefsKeys.WALLPAPER_VERSION] = (it[PrefsKeys.WALLPAPER_VERSION] ?: 0) + 1
        }
    }

    suspend fun setWallpaperTransparent() {
        context.dataStore.edit { it[PrefsKeys.WALLPAPER_TYPE] = "transparent" }
    }

    suspend fun addCustomShortcut(shortcut: CustomShortcut) {
        context.dataStore.edit {
            val current = it[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()
            // Set union only drops byte-identical encodings. A shortcut with an existing id but
            // different fields is added as a second entry.
            it[PrefsKeys.CUSTOM_SHORTCUTS] = current + shortcut.encode()
        }
    }

    suspend fun removeCustomShortcut(id: String) {
        context.dataStore.edit {
            val current = it[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()
            // Entries that fail to decode are kept, because a null id never equals the target id.
            // The id is also dropped from the selected set so no selection points at a removed
            // shortcut.
            val filtered = current.filterNot { item -> CustomShortcut.decode(item)?.id == id }.toSet()
            it[PrefsKeys.CUSTOM_SHORTCUTS] = filtered
            val selected = it[PrefsKeys.SELECTED_SHORTCUT_IDS] ?: emptySet()
            it[PrefsKeys.SELECTED_SHORTCUT_IDS] = selected - id
        }
    }

    suspend fun setSelectedShortcutIds(ids: Set<String>) {
        context.dataStore.edit { it[PrefsKeys.SELECTED_SHORTCUT_IDS] = ids }
    }

    suspend fun setWeather(temperatureC: Float, code: Int, cityName: String) {
        context.dataStore.edit {
            // toLong() truncates toward zero, so 23.47 °C is stored as 234 and read back as 23.4,
            // and -0.05 °C becomes 0.
            it[PrefsKeys.WEATHER_TEMP] = (temperatureC * 10f).toLong()
            it[PrefsKeys.WEATHER_CODE] = code
            it[PrefsKeys.WEATHER_CITY] = cityName
        }
    }
}
