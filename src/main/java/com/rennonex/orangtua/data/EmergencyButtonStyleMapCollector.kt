/*
 * Maps each preferences snapshot to its EMERGENCY_BUTTON_STYLE string and passes it downstream,
 * emitting "PANJANG" when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyButtonStyleMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.EMERGENCY_BUTTON_STYLE] ?: "PANJANG")
    }
}
