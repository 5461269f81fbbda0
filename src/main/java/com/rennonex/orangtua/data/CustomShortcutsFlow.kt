/*
 * Each collect call collects the upstream preferences through a CustomShortcutsCollector wrapper,
 * so every upstream snapshot yields exactly one shortcut list downstream.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomShortcutsFlow(
    private val upstream: Flow<Preferences>,
) : Flow<List<CustomShortcut>> {
    override suspend fun collect(collector: FlowCollector<List<CustomShortcut>>) {
        upstream.collect(CustomShortcutsCollector(collector))
    }
}
