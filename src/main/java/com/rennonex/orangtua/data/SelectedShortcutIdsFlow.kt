/*
 * Each collect call collects the upstream preferences through a SelectedShortcutIdsCollector, so
 * downstream receives one id set per upstream snapshot, never null.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedShortcutIdsFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(SelectedShortcutIdsCollector(collector))
    }
}
