package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether onboarding is completed, false when unset. */
public class LauncherPreferencesSpecialInlinedMap16Collector<T>(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val caste = (value as Preferences).get(PrefsKeys.ONBOARDING_COMPLETED) ?: false
      // Every upstream snapshot is forwarded even when the flag is unchanged; no deduplication
      // happens here.
      collector.emit(caste)
  }
}
