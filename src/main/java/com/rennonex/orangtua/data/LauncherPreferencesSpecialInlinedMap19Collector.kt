package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper preset id, or an empty string when unset. */
public class LauncherPreferencesSpecialInlinedMap19Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val caste = (value as Preferences).get(PrefsKeys.WALLPAPER_PRESET_ID) ?: ""
      // emit suspends until the downstream collector returns, so a slow consumer delays the next
      // snapshot.
      collector.emit(caste)
  }
}
