/*
 * Exposes the saved contact phone as a string flow by routing each preferences emission from the
 * source through ContactPhoneCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps settings preferences to the contact phone number. */
class ContactPhoneFlow(
    private val source: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ContactPhoneCollector(collector))
    }
}
