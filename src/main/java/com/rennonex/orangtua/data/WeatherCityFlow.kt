/*
 * Each collect call collects the upstream preferences through a WeatherCityCollector, so
 * downstream gets one nullable city per snapshot.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherCityFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(WeatherCityCollector(collector))
    }
}
