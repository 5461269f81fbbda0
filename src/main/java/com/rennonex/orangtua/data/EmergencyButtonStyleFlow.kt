/*
 * Exposes the EMERGENCY_BUTTON_STYLE value as a String flow; every collect call subscribes to the
 * preferences source through EmergencyButtonStyleMapCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyButtonStyleFlow(
    private val source: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(EmergencyButtonStyleMapCollector(collector))
    }
}
