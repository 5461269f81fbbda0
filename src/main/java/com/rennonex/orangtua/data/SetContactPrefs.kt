package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Persists the contact name and phone.
 */
suspend fun MutablePreferences.setContactPrefs(name: String, phone: String) {
  set(PrefsKeys.CONTACT_NAME, name)
  set(PrefsKeys.CONTACT_PHONE, phone)
}
