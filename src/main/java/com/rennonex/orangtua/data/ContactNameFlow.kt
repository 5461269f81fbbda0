/*
 * Exposes a Preferences flow as a String flow. Each collect call wraps the downstream collector in
 * a new ContactNameCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactNameFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ContactNameCollector(collector))
    }
}
