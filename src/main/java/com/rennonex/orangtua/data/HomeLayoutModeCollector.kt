/*
 * Maps each Preferences snapshot to its PrefsKeys.HOME_LAYOUT_MODE string, and falls back to
 * "VERTICAL" when the key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HomeLayoutModeCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.HOME_LAYOUT_MODE] ?: "VERTICAL")
    }
}
