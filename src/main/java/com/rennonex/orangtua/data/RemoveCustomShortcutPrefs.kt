package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes a custom shortcut from preferences.
 *
 * **Behavior:**
 * 1. Drops stored entries whose decoded shortcut matches `id`.
 * 2. Writes the updated shortcut set back to DataStore.
 * 3. Removes the shortcut's encoded ID from `SELECTED_SHORTCUT_IDS`.
 */
suspend fun MutablePreferences.removeCustomShortcutPrefs(id: String) {
  val current = get(PrefsKeys.CUSTOM_SHORTCUTS).orEmpty()
  // Undecodable lines decode to null, which never equals id, so they stay.
  val updated =
    current
      .filter { line -> CustomShortcut.decode(line)?.id != id }
      .toSet()
  set(PrefsKeys.CUSTOM_SHORTCUTS, updated)
  val selected = get(PrefsKeys.SELECTED_SHORTCUT_IDS).orEmpty()
  // Selections hold the encoded form, so the raw id would not match.
  val selectedId = ShortcutIds.encodeCustom(id)
  set(PrefsKeys.SELECTED_SHORTCUT_IDS, selected.minus(selectedId))
}
