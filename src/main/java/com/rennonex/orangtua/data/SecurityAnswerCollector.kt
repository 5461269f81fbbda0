package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored security answer, or an empty string when unset. */
public class SecurityAnswerCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An unset answer and a stored empty answer both emit "", so callers cannot tell them apart.
    collector.emit(value[PrefsKeys.SECURITY_ANSWER] ?: "")
  }
}
