package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see LauncherPreferencesSpecialInlinedMap19Collector */
public class LauncherPreferencesSpecialInlinedMap19(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // The upstream is collected as Preferences, so the collector's cast to Preferences always
    // succeeds here.
    flow.collect(LauncherPreferencesSpecialInlinedMap19Collector<Preferences>(collector))
  }
}
