/*
 * Builds the wallpaper list once from generated id/resource pairs, gives each a custom or derived
 * title, and puts pinned ids first.
 */
package com.rennonex.orangtua.data

object PhotoPresets {
    /** Wallpapers di [PINNED_ORDER] selalu tampil di urutan ini; sisanya A–Z. */
    private val PINNED_ORDER = listOf(
        "fajar",
        "pantai",
        "abstrak_hijau",
        "abstrak_senja",
        "abstrak_biru"
    )

    private val CUSTOM_LABELS = mapOf(
        "fajar" to "Fajar Pegunungan",
        "pantai" to "Pantai Tropis",
        "abstrak_hijau" to "Gelombang Hijau",
        "abstrak_senja" to "Biru & Jingga",
        "abstrak_biru" to "Gelombang Biru"
    )

    /**
     * Pinned ids sort by their list index; all others get Int.MAX_VALUE, so they come after and
     * are ordered alphabetically by label.
     */
    val all: List<PhotoPreset> = GeneratedWallpapers.files
        .map { (id, resId) ->
            PhotoPreset(
                id = id,
                label = CUSTOM_LABELS[id] ?: titleFromId(id),
                resId = resId
            )
        }
        .sortedWith(
            compareBy<PhotoPreset> { preset ->
                PINNED_ORDER.indexOf(preset.id).let { if (it < 0) Int.MAX_VALUE else it }
            }.thenBy { it.label }
        )

    fun byId(id: String): PhotoPreset? = all.find { it.id == id }

    /**
     * Splits on underscores and capitalizes each word, so "batik_merah" becomes "Batik Merah"; an
     * id made only of underscores falls back to itself.
     */
    private fun titleFromId(id: String): String =
        id.split('_')
            .filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
            .ifBlank { id }
}
