/*
 * Maps each Preferences snapshot to its PrefsKeys.CONTACT_NAME string, and emits an empty string
 * when that key is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ContactNameCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.CONTACT_NAME] ?: "")
    }
}
