package com.rennonex.orangtua.data

import com.rennonex.orangtua.R

/**
 * Wallpaper built-in apl.
 *
 * Id drawable mengikuti pola nama `wallpaper_<nama_file_tanpa_ekstensi>`.
 */
object GeneratedWallpapers {
    /** Nama file tanpa ekstensi -> resource drawable id. */
    val files: List<Pair<String, Int>> = listOf(
        "abstrak_biru" to R.drawable.wallpaper_abstrak_biru,
        "abstrak_hijau" to R.drawable.wallpaper_abstrak_hijau,
        "abstrak_senja" to R.drawable.wallpaper_abstrak_senja,
        "fajar" to R.drawable.wallpaper_fajar,
        "golden_river" to R.drawable.wallpaper_golden_river,
        "gradient_bunga" to R.drawable.wallpaper_gradient_bunga,
        "gradient_daun" to R.drawable.wallpaper_gradient_daun,
        "lombok_view" to R.drawable.wallpaper_lombok_view,
        "padang" to R.drawable.wallpaper_padang,
        "pantai" to R.drawable.wallpaper_pantai,
        "sundanese_view" to R.drawable.wallpaper_sundanese_view,
        "view_karo" to R.drawable.wallpaper_view_karo
    )
}
