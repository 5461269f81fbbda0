/*
 * Turns each preferences snapshot into one list of EmergencyContact, preferring the decoded
 * EMERGENCY_CONTACTS entries and otherwise building a single contact from the separate name and
 * phone keys.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyContactsMapCollector(
    private val collector: FlowCollector<List<EmergencyContact>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[PrefsKeys.EMERGENCY_CONTACTS].orEmpty()
        // Entries for which EmergencyContact.decode returns null are skipped, so if none decode,
        // the fallback below runs.
        val decoded = raw.mapNotNull { EmergencyContact.decode(it) }
        val result = if (decoded.isNotEmpty()) {
            decoded
        } else {
            // No stored list: fall back to the single CONTACT_NAME / CONTACT_PHONE pair
            val phone = value[PrefsKeys.CONTACT_PHONE].orEmpty()
            // A blank phone gives an empty list, whatever name is stored.
            if (phone.isNotBlank()) {
                listOf(
                    EmergencyContact(
                        "legacy",
                        value[PrefsKeys.CONTACT_NAME].orEmpty(),
                        phone
                    )
                )
            } else {
                emptyList()
            }
        }
        collector.emit(result)
    }
}
