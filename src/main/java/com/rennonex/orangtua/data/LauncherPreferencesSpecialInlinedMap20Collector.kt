package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap20Collector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        // A missing key reads as 0, so an unset version and a stored 0 look the same downstream.
        val it = prefs[PrefsKeys.WALLPAPER_VERSION] ?: 0
        collector.emit(it)
    }
}
