package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored security question, or an empty string when unset. */
public class LauncherPreferencesSpecialInlinedMap14Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // T is unchecked, so a value that is not Preferences throws ClassCastException instead of
    // being skipped.
    val caste = (value as Preferences).get(PrefsKeys.SECURITY_QUESTION) ?: ""
      collector.emit(caste)
  }
}
