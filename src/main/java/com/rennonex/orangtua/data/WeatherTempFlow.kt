/*
 * Each collect call collects the upstream preferences through a WeatherTempCollector, so
 * downstream gets one nullable temperature per snapshot.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherTempFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        upstream.collect(WeatherTempCollector(collector))
    }
}
