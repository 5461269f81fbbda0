/*
 * Maps each upstream Preferences snapshot to the wallpaper gradient id, emitting "default" while
 * the key is unset.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see WallpaperGradientIdCollector */
public class WallpaperGradientIdFlow(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // A fresh wrapper per collect call means every collection re-reads upstream independently.
    flow.collect(WallpaperGradientIdCollector(collector))
  }
}
