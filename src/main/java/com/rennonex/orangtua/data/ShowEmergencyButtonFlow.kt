/*
 * Exposes the SHOW_EMERGENCY_BUTTON value as a Boolean flow; every collect call subscribes to the
 * preferences source through ShowEmergencyButtonMapCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowEmergencyButtonFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowEmergencyButtonMapCollector(collector))
    }
}
