/*
 * Maps each Preferences snapshot to the PrefsKeys.SHOW_ICON_LABEL flag, and emits true whenever
 * that key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShowIconLabelCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.SHOW_ICON_LABEL] ?: true)
    }
}
