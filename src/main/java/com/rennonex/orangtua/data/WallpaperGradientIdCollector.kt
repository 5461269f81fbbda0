package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper gradient id, "default" when unset. */
public class WallpaperGradientIdCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // The fallback "default" covers an unset key only; a stored empty string passes through
    // unchanged.
    collector.emit(value[PrefsKeys.WALLPAPER_GRADIENT_ID] ?: "default")
  }
}
