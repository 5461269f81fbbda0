/*
 * Turns a Preferences flow into a String flow by passing every upstream snapshot through a
 * SecurityQuestionCollector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see SecurityQuestionCollector */
public class SecurityQuestionFlow(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect call wraps its own collector and collects upstream anew.
    flow.collect(SecurityQuestionCollector(collector))
  }
}
