package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Adds an emergency contact to the DataStore preferences, skipping duplicates.
 *
 * **Behavior:**
 * 1. Decodes existing contacts.
 * 2. Checks if phone number already exists (skip if dupe).
 * 3. Appends new contact and writes encoded set.
 * 4. Clears `CONTACT_PHONE`.
 */
suspend fun MutablePreferences.addEmergencyContactPrefs(contact: EmergencyContact) {
  // Undecodable entries are dropped from the rewritten set.
  val stored = get(PrefsKeys.EMERGENCY_CONTACTS)
    .orEmpty()
    .mapNotNull(EmergencyContact::decode)
  // A phone match returns before any write, so CONTACT_PHONE keeps its value.
  if (stored.any { it.phone == contact.phone }) return
  val updated = (stored + contact).map { it.encode() }.toSet()
  set(PrefsKeys.EMERGENCY_CONTACTS, updated)
  set(PrefsKeys.CONTACT_PHONE, "")
}
