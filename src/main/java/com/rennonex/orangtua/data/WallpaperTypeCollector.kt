package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper type, "GRADIENT" when unset. */
public class WallpaperTypeCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An unset key yields "GRADIENT"; a stored value is passed through without checking it is
    // known.
    collector.emit(value[PrefsKeys.WALLPAPER_TYPE] ?: "GRADIENT")
  }
}
