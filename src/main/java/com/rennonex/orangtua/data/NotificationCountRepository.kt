package com.rennonex.orangtua.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** In-memory store of notification counts, exposed as a [StateFlow]. */
object NotificationCountRepository {
    private val _counts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val counts = _counts.asStateFlow()

    /**
     * Replaces the whole map; keys absent from newCounts are dropped, not merged.
     */
    fun update(newCounts: Map<String, Int>) {
        _counts.value = newCounts
    }
}
