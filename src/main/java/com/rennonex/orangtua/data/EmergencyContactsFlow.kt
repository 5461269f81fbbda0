/*
 * Exposes the stored emergency contacts as a list flow; every collect call subscribes to the
 * preferences source through EmergencyContactsMapCollector, which builds each list.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyContactsFlow(
    private val source: Flow<Preferences>
) : Flow<List<EmergencyContact>> {
    override suspend fun collect(collector: FlowCollector<List<EmergencyContact>>) {
        source.collect(EmergencyContactsMapCollector(collector))
    }
}
