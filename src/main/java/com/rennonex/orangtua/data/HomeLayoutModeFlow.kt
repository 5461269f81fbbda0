/*
 * Turns a Preferences flow into a String flow. Each collect call routes every upstream snapshot
 * through a new HomeLayoutModeCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeLayoutModeFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(HomeLayoutModeCollector(collector))
    }
}
