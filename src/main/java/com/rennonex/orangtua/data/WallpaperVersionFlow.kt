/*
 * Each collect call collects the upstream preferences through a WallpaperVersionCollector, so
 * downstream receives one Int per snapshot, 0 when unset.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WallpaperVersionFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(WallpaperVersionCollector(collector))
    }
}
