/*
 * Maps each preferences snapshot to its SHOW_EMERGENCY_BUTTON value and passes it downstream,
 * emitting true when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class ShowEmergencyButtonMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.SHOW_EMERGENCY_BUTTON] ?: true)
    }
}
