package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see LauncherPreferencesSpecialInlinedMap15Collector */
public class LauncherPreferencesSpecialInlinedMap15(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // An exception thrown downstream propagates out of this upstream collect and ends it, since
    // nothing catches it.
    flow.collect(LauncherPreferencesSpecialInlinedMap15Collector<Preferences>(collector))
  }
}
