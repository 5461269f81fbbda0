package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Extracts the saved phone number from emitted [Preferences] values. */
class ContactPhoneCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits an empty string, so collectors never receive null.
        collector.emit(value[PrefsKeys.CONTACT_PHONE] ?: "")
    }
}
