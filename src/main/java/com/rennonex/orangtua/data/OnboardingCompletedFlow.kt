/*
 * Turns a Preferences flow into a Boolean flow by passing every upstream snapshot through an
 * OnboardingCompletedCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see OnboardingCompletedCollector */
public class OnboardingCompletedFlow(
  private val flow: Flow<Preferences>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect call wraps its own collector and collects upstream anew, so nothing is shared
    // between collections.
    flow.collect(OnboardingCompletedCollector(collector))
  }
}
