package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored icon size, "BESAR" when unset. */
public class IconSizeCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An unset key yields "BESAR"; any other stored string is forwarded as is, without validation.
    collector.emit(value[PrefsKeys.ICON_SIZE] ?: "BESAR")
  }
}
