/*
 * Maps each upstream Preferences snapshot to the stored security answer, emitting an empty string
 * while the key is unset.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see SecurityAnswerCollector */
public class SecurityAnswerFlow(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // A fresh wrapper per collect call means every collection re-reads upstream independently.
    flow.collect(SecurityAnswerCollector(collector))
  }
}
