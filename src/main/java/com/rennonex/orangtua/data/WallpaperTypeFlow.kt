/*
 * Maps each upstream Preferences snapshot to the wallpaper type, emitting "GRADIENT" while the key
 * is unset.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see WallpaperTypeCollector */
public class WallpaperTypeFlow(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect call wraps its own collector and collects upstream anew.
    flow.collect(WallpaperTypeCollector(collector))
  }
}
