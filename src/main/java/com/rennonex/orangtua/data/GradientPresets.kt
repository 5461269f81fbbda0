/*
 * Lists the selectable two-colour background gradients and resolves a stored id to one of them.
 * The first entry, "default", also serves as the fallback, so its place at the head of the list
 * matters.
 */
package com.rennonex.orangtua.data

import androidx.compose.ui.graphics.Color
import com.rennonex.orangtua.ui.theme.Ivory

object GradientPresets {
    /**
     * Ids should stay unique, because byId returns the first match and a later preset with a
     * repeated id could never be returned.
     */
    val all: List<GradientPreset> = listOf(
        GradientPreset(
            id = "default",
            label = "Langit Pagi (Default)",
            colors = listOf(Ivory, Color(0xFFCDEAF3))
        ),
        GradientPreset(
            id = "senja",
            label = "Senja",
            colors = listOf(Color(0xFFFF7E5F), Color(0xFFFEB47B))
        ),
        GradientPreset(
            id = "samudra",
            label = "Samudra",
            colors = listOf(Color(0xFF2193B0), Color(0xFF6DD5ED))
        ),
        GradientPreset(
            id = "hutan",
            label = "Hutan",
            colors = listOf(Color(0xFF134E5E), Color(0xFF71B280))
        ),
        GradientPreset(
            id = "lavender",
            label = "Lavender",
            colors = listOf(Color(0xFF834D9B), Color(0xFFD04ED6))
        ),
        GradientPreset(
            id = "mawar",
            label = "Mawar",
            colors = listOf(Color(0xFFF857A6), Color(0xFFFF5858))
        ),
        GradientPreset(
            id = "malam",
            label = "Malam",
            colors = listOf(Color(0xFF0F2027), Color(0xFF2C5364))
        ),
        GradientPreset(
            id = "madu",
            label = "Madu",
            colors = listOf(Color(0xFFF2994A), Color(0xFFF2C94C))
        ),
        GradientPreset(
            id = "hijau",
            label = "Hijau Segar",
            colors = listOf(Color(0xFF56AB2F), Color(0xFFA8E063))
        ),
        GradientPreset(
            id = "anggur",
            label = "Anggur",
            colors = listOf(Color(0xFF654EA3), Color(0xFFEAAFC8))
        )
    )

    /**
     * An unknown id falls back to the first preset, so byId("pelangi") returns the default one.
     * The result is never null, but first() would throw NoSuchElementException if the list were
     * empty.
     */
    fun byId(id: String): GradientPreset = all.find { it.id == id } ?: all.first()
}
