package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored icon size, "BESAR" when unset. */
public class LauncherPreferencesSpecialInlinedMap2Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // An unset key yields "BESAR"; any other stored string is forwarded as is, without validation.
    val caste = (value as Preferences).get(PrefsKeys.ICON_SIZE) ?: "BESAR"
      collector.emit(caste)
  }
}
