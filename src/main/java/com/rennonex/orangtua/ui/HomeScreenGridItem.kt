/*
 * Draws one cell of a lazy grid: it looks up the entry at the given index in items and draws it
 * with HomeEntryTile. Sizes and context are fixed when this object is built, but the label flags
 * and notification counts come from State holders read on each call. Compose change bits decide
 * whether the call may be skipped.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class HomeScreenGridItem(
    private val items: List<HomeEntry>,
    private val tileHeight: Float,
    private val iconBoxSize: Float,
    private val labelSize: Long,
    private val tileContentPadding: Float,
    private val tileIconLabelGap: Float,
    private val context: Context,
    private val showIconLabelDelegate: State<Boolean>,
    private val showIconLabelBackgroundDelegate: State<Boolean>,
    private val notificationCountsDelegate: State<Map<String, Int>>,
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C464@19670L22:LazyGridDsl.kt#7791vq")
        var dirty = changed
        // Bits 6 hold itemScope's state; if the caller left them zero, the composer is asked and
        // records 4 (changed) or 2 (same).
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        // Bits 0x30 hold the index's state: 32 if changed, 16 if the same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip recomposition when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            // A masked value of 146 needs scope 2, index 16 and bit 128, which only the caller's
            // changed can supply.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                699646206,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)"
            )
        }
        val item = items.get(index)
        // This replaceable group must stay paired with endReplaceGroup below.
        composer.startReplaceGroup(408237224)
        // Reading each State's value here, during composition, subscribes this call to it, so a
        // new label flag or count redraws the tile without a new instance.
        HomeEntryTile(
            item,
            tileHeight,
            iconBoxSize,
            labelSize,
            tileContentPadding,
            tileIconLabelGap,
            showIconLabelDelegate.value,
            showIconLabelBackgroundDelegate.value,
            notificationCountsDelegate.value,
            context,
            composer,
            0
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
