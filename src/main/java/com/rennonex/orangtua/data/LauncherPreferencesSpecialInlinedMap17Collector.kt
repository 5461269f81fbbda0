package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored wallpaper type, "GRADIENT" when unset. */
public class LauncherPreferencesSpecialInlinedMap17Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // An unset key yields "GRADIENT"; a stored value is passed through without checking it is
    // known.
    val caste = (value as Preferences).get(PrefsKeys.WALLPAPER_TYPE) ?: "GRADIENT"
      collector.emit(caste)
  }
}
