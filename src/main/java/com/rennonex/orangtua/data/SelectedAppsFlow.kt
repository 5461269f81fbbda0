/*
 * Turns a Preferences flow into a flow of string sets. Each collect call wraps the downstream
 * collector in a new SelectedAppsCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedAppsFlow(private val flow: Flow<Preferences>) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        flow.collect(SelectedAppsCollector(collector))
    }
}
