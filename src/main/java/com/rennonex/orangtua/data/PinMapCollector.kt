/*
 * Maps each preferences snapshot to its PIN value and passes it downstream, emitting "1234" when
 * no PIN is stored.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class PinMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.PIN] ?: "1234")
    }
}
