/*
 * Shows the app's launcher mipmap in Compose by hosting a plain ImageView. The image is
 * center-cropped to fill whatever size and clip the caller's modifier gives it.
 */
package com.rennonex.orangtua.ui

import android.widget.ImageView

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.rennonex.orangtua.R

@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    AndroidView(
        factory = { ctx ->
            ImageView(ctx).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.mipmap.ic_launcher)
            }
        },
        modifier = modifier,
    )
}
