/*
 * Forwards the selected shortcut id set from each Preferences snapshot, emitting an empty set
 * rather than null when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SelectedShortcutIdsCollector(
    private val collector: FlowCollector<Set<String>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.SELECTED_SHORTCUT_IDS] ?: emptySet())
    }
}
