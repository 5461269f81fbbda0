/*
 * Converts a Drawable to a Bitmap, reusing a BitmapDrawable's own bitmap or else drawing it at its
 * intrinsic size onto a new ARGB_8888 bitmap.
 */
@file:JvmName("InstalledAppsProviderKt")

package com.rennonex.orangtua.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Helper kecil untuk mengubah [Drawable] menjadi [Bitmap].
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable && this.bitmap != null) return this.bitmap
    // A drawable with no intrinsic size reports -1, so it falls back to 1 pixel, because
    // createBitmap rejects zero or negative sizes.
    val width = this.intrinsicWidth.takeIf { it > 0 } ?: 1
    val height = this.intrinsicHeight.takeIf { it > 0 } ?: 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}
