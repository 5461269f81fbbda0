/*
 * Maps each DataStore Preferences snapshot to its onboarding flag and forwards that Boolean to the
 * wrapped collector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether onboarding is completed, false when unset. */
public class OnboardingCompletedCollector(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    collector.emit(value[PrefsKeys.ONBOARDING_COMPLETED] ?: false)
  }
}
