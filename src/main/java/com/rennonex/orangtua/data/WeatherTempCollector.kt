/*
 * Forwards the stored weather temperature from each Preferences snapshot, emitting null when no
 * temperature has been saved.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WeatherTempCollector(
    private val collector: FlowCollector<Float?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.WEATHER_TEMP])
    }
}
