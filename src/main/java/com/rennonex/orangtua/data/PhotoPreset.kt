/*
 * One wallpaper choice: a stable id, a display label and a drawable resource.
 */
package com.rennonex.orangtua.data

data class PhotoPreset(
    val id: String,
    val label: String,
    val resId: Int
)
