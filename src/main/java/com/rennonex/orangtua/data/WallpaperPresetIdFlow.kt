/*
 * Turns the DataStore Preferences flow into a flow of the wallpaper preset id, emitting one value
 * per upstream snapshot.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** @see WallpaperPresetIdCollector */
public class WallpaperPresetIdFlow(
  private val flow: Flow<Preferences>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(WallpaperPresetIdCollector(collector))
  }
}
