package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper gradient id, "default" when unset. */
public class LauncherPreferencesSpecialInlinedMap18Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The fallback "default" covers an unset key only; a stored empty string passes through
    // unchanged.
    val caste = (value as Preferences).get(PrefsKeys.WALLPAPER_GRADIENT_ID) ?: "default"
      collector.emit(caste)
  }
}
