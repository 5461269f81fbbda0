package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap25Collector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        // Repeated snapshots with the same city are all emitted, because nothing here filters
        // unchanged values.
        val it = prefs[PrefsKeys.WEATHER_CITY]
        collector.emit(it)
    }
}
