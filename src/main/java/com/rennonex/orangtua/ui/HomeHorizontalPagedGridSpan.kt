/*
 * Turns an index-based span request into a per-entry one by looking up the entry at that index in
 * items; the span scope goes to span unchanged.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

class HomeHorizontalPagedGridSpan(
    private val span: (LazyGridItemSpanScope, HomeEntry) -> GridItemSpan,
    private val items: List<HomeEntry>,
) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span(p1, items.get(p2))
    }
}
