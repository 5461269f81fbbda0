/*
 * Exposes the CONFIRM_PIN_ON_EXIT value as a Boolean flow; every collect call subscribes to the
 * preferences source through ConfirmPinOnExitMapCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmPinOnExitFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ConfirmPinOnExitMapCollector(collector))
    }
}
