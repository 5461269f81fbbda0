/*
 * Writes the onboarding-completed flag into the given preferences, overwriting any earlier value.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applyOnboardingCompleted(preferences: MutablePreferences, value: Boolean) {
    preferences[PrefsKeys.ONBOARDING_COMPLETED] = value
}
