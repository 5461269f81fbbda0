package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap24Collector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        val it = prefs[PrefsKeys.WEATHER_CODE]
        collector.emit(it)
    }
}
