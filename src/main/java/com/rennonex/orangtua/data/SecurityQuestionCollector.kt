package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored security question, or an empty string when unset. */
public class SecurityQuestionCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    collector.emit(value[PrefsKeys.SECURITY_QUESTION] ?: "")
  }
}
