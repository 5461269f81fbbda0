/*
 * Maps each Preferences snapshot to the PrefsKeys.SELECTED_APPS string set, and emits an empty set
 * when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SelectedAppsCollector(private val collector: FlowCollector<Set<String>>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.SELECTED_APPS] ?: emptySet())
    }
}
