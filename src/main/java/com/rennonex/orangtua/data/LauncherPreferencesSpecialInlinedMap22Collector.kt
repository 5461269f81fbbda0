package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap22Collector(
    private val collector: FlowCollector<Set<String>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        // An absent key emits an empty set, so an unset selection and a cleared one are
        // indistinguishable.
        val it = prefs[PrefsKeys.SELECTED_SHORTCUT_IDS] ?: emptySet()
        collector.emit(it)
    }
}
