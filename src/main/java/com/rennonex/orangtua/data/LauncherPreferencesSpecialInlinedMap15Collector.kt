package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored security answer, or an empty string when unset. */
public class LauncherPreferencesSpecialInlinedMap15Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // An unset answer and a stored empty answer both emit "", so callers cannot tell them apart.
    val caste = (value as Preferences).get(PrefsKeys.SECURITY_ANSWER) ?: ""
      collector.emit(caste)
  }
}
