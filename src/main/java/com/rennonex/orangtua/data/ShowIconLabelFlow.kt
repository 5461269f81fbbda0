/*
 * Turns a Preferences flow into a Boolean flow, with one emission per upstream snapshot, routed
 * through a new ShowIconLabelCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowIconLabelFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ShowIconLabelCollector(collector))
    }
}
