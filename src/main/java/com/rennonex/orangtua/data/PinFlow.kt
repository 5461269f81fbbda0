/*
 * Exposes the stored PIN as a String flow; every collect call subscribes to the preferences source
 * through PinMapCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinFlow(
    private val source: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PinMapCollector(collector))
    }
}
