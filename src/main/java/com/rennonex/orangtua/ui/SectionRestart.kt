/*
 * Holds every argument of a renderSection call, including its click handler and content lambda, so
 * that the call can be repeated with only a Composer and an Int supplied.
 */
package com.rennonex.orangtua.ui

import androidx.compose.runtime.Composer

class SectionRestart(
    private val label: String,
    private val iconBoxSize: Float,
    private val tileHeight: Float,
    private val labelSize: Long,
    private val columns: Int,
    private val tileContentPadding: Float,
    private val tileIconLabelGap: Float,
    private val showLabel: Boolean,
    private val showLabelBackground: Boolean,
    private val onClick: () -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int,
    private val flags2: Int,
) :
    Function2<Composer, Int, Unit> {
    /**
     * The stored label, sizes, onClick, content and flag words are passed back unchanged, and only
     * p1 and p2 are new.
     */
    override fun invoke(p1: Composer, p2: Int) {
        return renderSection(
            label,
            iconBoxSize,
            tileHeight,
            labelSize,
            columns,
            tileContentPadding,
            tileIconLabelGap,
            showLabel,
            showLabelBackground,
            onClick,
            content,
            flags,
            flags2,
            p1,
            p2
        )
    }
}
