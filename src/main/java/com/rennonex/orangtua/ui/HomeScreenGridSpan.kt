package com.rennonex.orangtua.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

class HomeScreenGridSpan(
    private val span: (LazyGridItemSpanScope, HomeEntry) -> GridItemSpan,
    private val items: List<HomeEntry>,
) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Converts the grid's index-based span request into a call on the entry at p2; p2 must lie
     * within items.
     */
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span(p1, items.get(p2))
    }
}
