/*
 * Draws one cell of a lazy grid: it looks up the entry at the given index in items and passes it
 * to HomeEntryTile with the sizes, label flags, notification counts and context fixed when this
 * object was built. Compose change bits decide whether the call may be skipped, and optional
 * tracing wraps the work.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class HomeHorizontalPagedGridItem(
    private val items: List<HomeEntry>,
    private val tileHeight: Float,
    private val iconBoxSize: Float,
    private val labelSize: Long,
    private val tileContentPadding: Float,
    private val tileIconLabelGap: Float,
    private val showLabel: Boolean,
    private val showLabelBackground: Boolean,
    private val notificationCounts: Map<String, Int>,
    private val context: Context,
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
        // Bits 0x30 hold the index's state in the same way: 32 if changed, 16 if the same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip recomposition when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            // Masked to 0x93, the value is 146 only as 2 + 16 + 128; this code never sets 128, so
            // the caller must pass it in changed.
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
        // The tile gets its own replaceable group, and endReplaceGroup below must stay paired with
        // it.
        composer.startReplaceGroup(885777991)
        // The label flags and counts are plain values, so new values need a new instance of this
        // class.
        HomeEntryTile(
            item,
            tileHeight,
            iconBoxSize,
            labelSize,
            tileContentPadding,
            tileIconLabelGap,
            showLabel,
            showLabelBackground,
            notificationCounts,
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
