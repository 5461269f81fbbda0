package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LauncherPreferencesSpecialInlinedMap21Collector(
    private val collector: FlowCollector<List<CustomShortcut>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val prefs = value
        // A missing key yields an empty list. Entries for which decode returns null are dropped
        // without error. List order follows the stored set's iteration order.
        val it = (prefs[PrefsKeys.CUSTOM_SHORTCUTS] ?: emptySet()).mapNotNull { CustomShortcut.decode(it) }
        collector.emit(it)
    }
}
