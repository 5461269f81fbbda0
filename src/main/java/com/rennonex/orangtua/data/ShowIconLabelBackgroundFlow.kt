/*
 * Turns a Preferences flow into a Boolean flow, with one emission per upstream snapshot, routed
 * through a new ShowIconLabelBackgroundCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowIconLabelBackgroundFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ShowIconLabelBackgroundCollector(collector))
    }
}
