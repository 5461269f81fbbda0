/*
 * Maps each preferences snapshot to its CONFIRM_PIN_ON_EXIT value and passes it downstream,
 * emitting true when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmPinOnExitMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.CONFIRM_PIN_ON_EXIT] ?: true)
    }
}
