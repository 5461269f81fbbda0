/*
 * Adapts a preferences stream to a String stream by collecting upstream through an
 * IconSizeCollector wrapping the caller's collector.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IconSizeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(IconSizeCollector(collector))
    }
}
