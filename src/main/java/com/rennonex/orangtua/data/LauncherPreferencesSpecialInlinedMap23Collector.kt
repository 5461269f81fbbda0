package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap23Collector(
    private val collector: FlowCollector<Float?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        // The value is forwarded unchanged, including null, once per upstream snapshot.
        val it = prefs[PrefsKeys.WEATHER_TEMP]
        collector.emit(it)
    }
}
