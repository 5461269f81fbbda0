/*
 * Emits the stored wallpaper version for each Preferences snapshot, defaulting to 0 when the key
 * is absent.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WallpaperVersionCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PrefsKeys.WALLPAPER_VERSION] ?: 0)
    }
}
