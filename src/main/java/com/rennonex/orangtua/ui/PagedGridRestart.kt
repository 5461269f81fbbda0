/*
 * Holds every argument of a renderPagedGrid call so that the call can be repeated later with only
 * a Composer and an Int supplied. Items, sizes, label flags, counts, modifier, columns and both
 * flag words are kept as given, so each repeat draws with the same values.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PagedGridRestart(
    private val items: List<HomeEntry>,
    private val title: String,
    private val iconBoxSize: Float,
    private val tileHeight: Float,
    private val labelSize: Long,
    private val tileContentPadding: Float,
    private val tileIconLabelGap: Float,
    private val pageSpacing: Float,
    private val showLabel: Boolean,
    private val showLabelBackground: Boolean,
    private val notificationCounts: Map<String, Int>,
    private val context: Context,
    private val modifier: Modifier,
    private val columns: Int,
    private val flags: Int,
    private val flags2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Only the Composer and Int passed here change from call to call; flags and flags2 go through
     * unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        return renderPagedGrid(
            items,
            title,
            iconBoxSize,
            tileHeight,
            labelSize,
            tileContentPadding,
            tileIconLabelGap,
            pageSpacing,
            showLabel,
            showLabelBackground,
            notificationCounts,
            context,
            modifier,
            columns,
            flags,
            flags2,
            p1,
            p2
        )
    }
}
