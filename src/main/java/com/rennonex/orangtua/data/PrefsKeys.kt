/*
 * Central DataStore preference keys that pair each stored name with its value type, so reads and
 * writes share one definition.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object PrefsKeys {
    /**
     * The string names are the on-disk identifiers; changing one makes previously saved values
     * unreachable under the new key.
     */
    val PIN = stringPreferencesKey("pin")
    /**
     * Icon size, layout mode and spacing are stored as strings, not numbers.
     */
    val ICON_SIZE = stringPreferencesKey("icon_size")
    val HOME_LAYOUT_MODE = stringPreferencesKey("home_layout_mode")
    val HOME_ICON_SPACING = stringPreferencesKey("home_icon_spacing")
    val SHOW_ICON_LABEL = booleanPreferencesKey("show_icon_label")
    val SHOW_ICON_LABEL_BACKGROUND = booleanPreferencesKey("show_icon_label_background")
    /**
     * String sets carry no order and hold no duplicates.
     */
    val SELECTED_APPS = stringSetPreferencesKey("selected_apps")
    val CONTACT_NAME = stringPreferencesKey("contact_name")
    /**
     * Read by ContactPhoneCollector, which substitutes an empty string when unset.
     */
    val CONTACT_PHONE = stringPreferencesKey("contact_phone")
    val EMERGENCY_CONTACTS = stringSetPreferencesKey("emergency_contacts")
    val SECURITY_QUESTION = stringPreferencesKey("security_question")
    val SECURITY_ANSWER = stringPreferencesKey("security_answer")
    /**
     * Boolean flags read as null until first written, so callers supply their own default.
     */
    val CONFIRM_PIN_ON_EXIT = booleanPreferencesKey("confirm_pin_on_exit")
    val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    val WALLPAPER_TYPE = stringPreferencesKey("wallpaper_type")
    val WALLPAPER_GRADIENT_ID = stringPreferencesKey("wallpaper_gradient_id")
    val WALLPAPER_PRESET_ID = stringPreferencesKey("wallpaper_preset_id")
    val WALLPAPER_VERSION = intPreferencesKey("wallpaper_version")
    val CUSTOM_SHORTCUTS = stringSetPreferencesKey("custom_shortcuts")
    val SELECTED_SHORTCUT_IDS = stringSetPreferencesKey("selected_shortcut_ids")
    /**
     * Weather values use float, int, long and string keys, and readers must use these same types.
     */
    val WEATHER_TEMP = floatPreferencesKey("weather_temp")
    val WEATHER_CODE = intPreferencesKey("weather_code")
    val WEATHER_UPDATED_AT = longPreferencesKey("weather_updated_at")
    val WEATHER_CITY = stringPreferencesKey("weather_city")
    val SHOW_EMERGENCY_BUTTON = booleanPreferencesKey("show_emergency_button")
    val EMERGENCY_BUTTON_STYLE = stringPreferencesKey("emergency_button_style")
}
