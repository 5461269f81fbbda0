/*
 * Adapts a preferences stream to nullable Int values by collecting upstream through a
 * WeatherCodeCollector that wraps the caller's collector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherCodeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(WeatherCodeCollector(collector))
    }
}
