package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper preset id, or an empty string when unset. */
public class WallpaperPresetIdCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // emit suspends until the downstream collector returns, so a slow consumer delays the next
    // snapshot.
    collector.emit(value[PrefsKeys.WALLPAPER_PRESET_ID] ?: "")
  }
}
