/*
 * Draws the selectable items of the wallpaper picker: full-width source rows, numbered section
 * titles, and portrait tiles for photo and gradient presets. Photo and gradient tiles differ only
 * in their preview. Both go through WallpaperTile, which draws the frame, the label and the
 * selected check. Each item takes a selected flag and an onClick from the caller and keeps no
 * state of its own, so the caller decides which item is selected.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.GradientPreset
import com.rennonex.orangtua.data.PhotoPreset
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.teal

/** A full-width source row: its name, where the image comes from, and a check while selected. */
@Composable
fun WallpaperSourceItem(name: String, source: String, selected: Boolean, onClick: () -> Unit) {
    // Selection shows twice, as a thicker teal border (2dp instead of 1dp) and as the check icon.
    // The Card's onClick makes the whole row tappable.
    Card(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) teal else cardBorder),
    ) {
        // weight(1f) lets the text column take the width left after the check, so a long name
        // wraps instead of pushing the check off the row.
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = name, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(text = source, color = mutedBrown, fontSize = 13.sp)
            }
            if (selected) {
                Icon(Icons.Filled.Check, contentDescription = "Dipilih", tint = teal)
            }
        }
    }
}

/** The numbered title above a group of tiles, e.g. "1. Preset photos". */
@Composable
fun WallpaperSourceSectionHeader(index: Int, label: String) {
    // index is printed exactly as passed, followed by a full stop, so the caller decides where
    // numbering starts.
    Text(
        text = "$index. $label",
        modifier = Modifier.padding(top = 8.dp),
        color = mutedBrown,
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}

/**
 * Photo tile: the preset's drawable, cropped to fill the portrait preview box.
 */
@Composable
fun WallpaperPhotoItem(preset: PhotoPreset, selected: Boolean, onClick: () -> Unit) {
    WallpaperTile(label = preset.label, selected = selected, onClick = onClick) {
        Image(
            painter = painterResource(preset.resId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Gradient tile: the preset's colours, top to bottom, across the whole preview box.
 */
@Composable
fun WallpaperGradientItem(preset: GradientPreset, selected: Boolean, onClick: () -> Unit) {
    WallpaperTile(label = preset.label, selected = selected, onClick = onClick) {
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(preset.colors)))
    }
}

// A portrait preview with its label below; the selected tile gets a teal frame and a check.
@Composable
private fun WallpaperTile(label: String, selected: Boolean, onClick: () -> Unit, preview: @Composable () -> Unit) {
    // One shape serves both clip and border, so the frame follows the rounded corners. clip comes
    // first, so the preview, the background and the click ripple all stay inside it.
    val shape = RoundedCornerShape(18.dp)
    Column(
        modifier = Modifier
            .clip(shape)
            .border(if (selected) 3.dp else 1.dp, if (selected) teal else cardBorder, shape)
            .background(Color.White)
            .clickable(onClick = onClick),
    ) {
        // aspectRatio is width over height, so a tile 120dp wide gets a preview 160dp tall.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.75f)) {
            preview()
            if (selected) {
                // Drawn after the preview so it sits on top; the white circle behind it keeps the
                // check visible over photos.
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = "Dipilih",
                    tint = teal,
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).background(Color.White, CircleShape),
                )
            }
        }
        // A single line with an ellipsis keeps the labels to the same height whatever their
        // length.
        Text(
            text = label,
            modifier = Modifier.padding(10.dp),
            color = darkBrown,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
