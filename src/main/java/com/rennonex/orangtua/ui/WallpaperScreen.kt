/*
 * Shows a settings screen for choosing the launcher wallpaper from a gallery image, the system
 * wallpaper, preset photos or gradient presets. The current type and ids are read from
 * LauncherPreferences flows as Compose state and drive which tile is highlighted. Each choice
 * writes back through preferences in a coroutine. A gallery pick goes from the photo picker to a
 * busy flag, then to pickImage on the IO dispatcher, which clears the flag when it finishes.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.rennonex.orangtua.data.GradientPresets
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.PhotoPresets
import com.rennonex.orangtua.ui.theme.Ivory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun WallpaperScreen(
    preferences: LauncherPreferences,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These initial values hold only until each flow emits, so on the first frame the highlight
    // follows these defaults rather than the stored choice.
    val wallpaperType by preferences.wallpaperType.collectAsState(initial = "GRADIENT")
    val gradientId by preferences.wallpaperGradientId.collectAsState(initial = "default")
    val presetId by preferences.wallpaperPresetId.collectAsState(initial = "")
    // Acts as a busy flag while an import runs; it survives recomposition but is reset if the
    // screen leaves composition.
    val pickerVisible = remember { mutableStateOf(false) }

    // The picker returns null when the user cancels, and then nothing changes.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        if (uri != null) {
            // The flag is set before the coroutine starts, so the Gallery row shows the importing
            // text and ignores taps straight away.
            pickerVisible.value = true
            // Runs on IO because the content resolver and the preference write are blocking work.
            scope.launch(Dispatchers.IO) {
                pickImage(context, uri, scope, pickerVisible, preferences)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Ivory)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SystemBarIconStyle(statusBarLight = true)

        SettingsSubScreenHeader(title = "Wallpaper", onBack = onBack)

        // weight(1f) gives the grid the height left below the header, so the grid scrolls inside
        // the Column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Full-span items fill both columns, while preset tiles sit two to a row.
            item(span = { GridItemSpan(maxLineSpan) }) {
                WallpaperSourceItem(
                    name = "Gallery",
                    source = if (pickerVisible.value) "Importing image…" else "Choose a photo from the gallery",
                    selected = wallpaperType == "CUSTOM",
                    onClick = {
                        if (!pickerVisible.value) {
                            // Only launched when no import is running, so a second picker cannot
                            // start over an unfinished one.
                            launcher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                            )
                        }
                    },
                )
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                WallpaperSourceItem(
                    name = "System",
                    source = "Android default wallpaper",
                    selected = wallpaperType == "SYSTEM",
                    onClick = {
                        scope.launch { preferences.setWallpaper("SYSTEM", "") }
                    },
                )
            }
            // Transparent cannot be picked here; this row appears only to show that it is already
            // active, so its click does nothing.
            if (wallpaperType == "TRANSPARENT") {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    WallpaperSourceItem(
                        name = "Transparent",
                        source = "Current fully transparent wallpaper",
                        selected = true,
                        onClick = {},
                    )
                }
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                WallpaperSourceSectionHeader(index = 1, label = "Preset photos")
            }

            // A tile is selected only when both type and id match. A stored preset id under
            // another type highlights nothing.
            items(PhotoPresets.all) { photo ->
                WallpaperPhotoItem(
                    preset = photo,
                    selected = wallpaperType == "PRESET" && presetId == photo.id,
                    onClick = {
                        scope.launch { preferences.setWallpaper("PRESET", photo.id) }
                    },
                )
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                WallpaperSourceSectionHeader(index = 2, label = "Gradient backgrounds")
            }

            // Gradients use their own setter instead of setWallpaper with a type string.
            items(GradientPresets.all) { preset ->
                WallpaperGradientItem(
                    preset = preset,
                    selected = wallpaperType == "GRADIENT" && gradientId == preset.id,
                    onClick = {
                        scope.launch { preferences.setWallpaperGradient(preset.id) }
                    },
                )
            }
        }
    }
}

// Stores the picked image as the wallpaper and clears the busy flag when done.
private suspend fun pickImage(
    context: Context,
    source: Uri,
    scope: kotlinx.coroutines.CoroutineScope,
    pickerVisible: androidx.compose.runtime.MutableState<Boolean>,
    preferences: LauncherPreferences,
    ) {
    // Any Throwable from the save is swallowed, so the finally block still clears the flag and the
    // user sees no error.
    try {
        // takePersistableUriPermission throws when the URI offers no persistable grant; that
        // failure is ignored, and the save is still attempted.
        runCatching {
            context.contentResolver.takePersistableUriPermission(source, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // setWallpaper copies the image behind the URI for Home; a failed copy lands in the catch.
        preferences.setWallpaper("CUSTOM", source.toString())
    } catch (_: Throwable) {
    } finally {
        // The reset is posted on the screen's scope so the state write happens there instead of on
        // the IO dispatcher.
        scope.launch { pickerVisible.value = false }
    }
}
