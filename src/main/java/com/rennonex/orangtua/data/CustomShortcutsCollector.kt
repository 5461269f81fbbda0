/*
 * Maps each Preferences snapshot to decoded custom shortcuts and forwards the resulting list to
 * the wrapped collector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CustomShortcutsCollector(
    private val collector: FlowCollector<List<CustomShortcut>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key gives an empty list, and stored strings that decode to null are dropped.
        collector.emit((value[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()).mapNotNull { CustomShortcut.decode(it) })
    }
}
