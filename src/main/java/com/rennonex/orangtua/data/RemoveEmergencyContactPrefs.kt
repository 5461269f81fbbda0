package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/** Removes an emergency contact by id and clears the stored contact phone. */
suspend fun MutablePreferences.removeEmergencyContactPrefs(id: String) {
  val stored = get(PrefsKeys.EMERGENCY_CONTACTS)
    .orEmpty()
    .mapNotNull(EmergencyContact::decode)
  // An unknown id still rewrites the set and clears CONTACT_PHONE; undecodable entries are
  // dropped.
  val updated = stored.filter { it.id != id }
  set(PrefsKeys.EMERGENCY_CONTACTS, updated.map { it.encode() }.toSet())
  set(PrefsKeys.CONTACT_PHONE, "")
}
