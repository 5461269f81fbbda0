/*
 * Draws the launcher home from the stored preferences: the wallpaper, the top card, the chosen
 * apps as a scrolling grid or as swiped pages, and the emergency button in one of two styles.
 * HomeScreen collects each setting as state, reloads the installed apps off the main thread on
 * each resume, intersects them with the selection and passes the entries to LazyVerticalGrid or
 * renderPagedGrid. HomeEntryTile, renderSection and renderPagedGrid take an explicit Composer and
 * register their own restart lambdas, so sizes travel as raw Floats and the label size as a packed
 * Long. The weather is refreshed at first composition when location is granted; otherwise
 * permission is asked for while no answer has been saved.
 */
package com.rennonex.orangtua.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.AppInfo
import com.rennonex.orangtua.data.GradientPresets
import com.rennonex.orangtua.data.InstalledAppsProvider
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.LocationHelper
import com.rennonex.orangtua.data.NotificationCountRepository
import com.rennonex.orangtua.data.PhotoPresets
import com.rennonex.orangtua.data.toBitmap
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.sosRed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Icon box (dp), tile height (dp), label size (sp) and grid columns for each icon size.
private class HomeIconSizing(val iconBox: Float, val tileHeight: Float, val labelSp: Float, val columns: Int)

/**
 * Keyed by the stored icon-size string; for example BESAR gives a 72dp icon, a 128dp tile, a 15sp
 * label and 3 columns. The iconBox values are all different, and homeColumnsFor depends on that to
 * map a box size back to its column count.
 */
private val homeIconSizings = mapOf(
    "KECIL" to HomeIconSizing(44f, 84f, 11f, 5),
    "SEDANG" to HomeIconSizing(56f, 100f, 13f, 4),
    "BESAR" to HomeIconSizing(72f, 128f, 15f, 3),
)

// The tile classes carry the label size as a packed TextUnit: the unit (sp) in the high bits, the
// value's float bits in the low ones.
private fun packSp(value: Float): Long = 0x1_0000_0000L or (value.toRawBits().toLong() and 0xFFFF_FFFFL)

// Tile padding, icon-label gap and page spacing (all dp) for each spacing setting.
private val homeIconSpacings = mapOf(
    "RAPAT" to Triple(4f, 4f, 8f),
    "SEDANG" to Triple(10f, 8f, 16f),
    "RENGGANG" to Triple(16f, 12f, 28f),
)

/**
 * The launcher's home: the clock and weather card, the selected apps as a grid or as pages, the
 * wallpaper behind them and the DARURAT button.
 */
@Composable
fun HomeScreen(
    prefs: LauncherPreferences,
    onOpenSettings: () -> Unit,
    onOpenSettingsContact: () -> Unit,
    onOpenExit: () -> Unit,
) {
    /**
     * The context starts apps and checks the permission; the scope goes to the permission
     * callback.
     */
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    /**
     * A set of package names, so it holds no duplicates; the tile order comes from the installed
     * list, not from this set.
     */
    val selectedApps by prefs.selectedApps.collectAsState(initial = emptySet())
    /**
     * Each initial value is shown until DataStore's first emission. For icon size, wallpaper type
     * and gradient id it equals the default its collector applies to an unset key, so the first
     * frame matches the stored-default state.
     */
    val iconSize by prefs.iconSize.collectAsState(initial = "BESAR")
    val layoutMode by prefs.homeLayoutMode.collectAsState(initial = "VERTICAL")
    val iconSpacing by prefs.homeIconSpacing.collectAsState(initial = "RAPAT")
    // Kept as State objects: HomeScreenGridItem reads them per tile.
    val showIconLabel = prefs.showIconLabel.collectAsState(initial = true)
    val showIconLabelBackground = prefs.showIconLabelBackground.collectAsState(initial = true)
    /**
     * collectAsState without an initial value takes the StateFlow's current value, so the badge
     * counts are available on the very first frame.
     */
    val notificationCounts = NotificationCountRepository.counts.collectAsState()
    val showEmergencyButton by prefs.showEmergencyButton.collectAsState(initial = true)
    val emergencyButtonStyle by prefs.emergencyButtonStyle.collectAsState(initial = "PANJANG")
    val confirmPinOnExit by prefs.confirmPinOnExit.collectAsState(initial = true)
    val wallpaperType by prefs.wallpaperType.collectAsState(initial = "GRADIENT")
    val gradientId by prefs.wallpaperGradientId.collectAsState(initial = "default")

    // Null until the first load, so the "no apps" hint doesn't flash before the list arrives.
    var installedApps by remember { mutableStateOf<List<AppInfo>?>(null) }
    // Apps installed or removed while Home was away show up when it comes back to the foreground.
    val refreshCount = rememberResumeCount()
    /**
     * Keyed on the resume count, so the first composition loads and each resume cancels any load
     * still running and starts a new one.
     */
    LaunchedEffect(refreshCount) {
        // The provider is queried on the IO dispatcher; withContext then returns to the
        // composition's dispatcher for the state assignment.
        installedApps = withContext(Dispatchers.IO) { InstalledAppsProvider.getLaunchableApps(context) }
    }
    // The provider's order (by label) is kept; selected packages that aren't installed drop out.
    val entries = remember(installedApps, selectedApps) {
        // Example: installed [camera, clock, maps] and selected {maps, camera, gone.app} give
        // entries for camera and maps. orEmpty keeps the list empty before the first load.
        installedApps.orEmpty().filter { it.packageName in selectedApps }.map { HomeEntry.RealApp(it) }
    }

    // The weather needs the coarse location; Home asks once and keeps the answer across visits.
    val locationAnswer = rememberSaveable { mutableStateOf<Boolean?>(null) }
    /**
     * Read once when Home enters composition and not re-read on resume, so a grant given in system
     * settings is seen only when Home is composed again.
     */
    val locationGranted = remember { mutableStateOf(LocationHelper.hasPermission(context)) }
    /**
     * The permission result goes to LocationPermissionCallback along with both permission states,
     * the scope and prefs.
     */
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        LocationPermissionCallback(locationAnswer, context, scope, locationGranted, prefs),
    )
    /**
     * Runs once per composition of Home. With the grant it refreshes the weather; without it, it
     * asks only while locationAnswer is still null, so a saved answer stops repeated prompts.
     */
    LaunchedEffect(Unit) {
        if (locationGranted.value) refreshWeather(context, prefs)
        else if (locationAnswer.value == null) permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Intercepts Back only while confirmPinOnExit is true and routes it to the exit PIN screen;
     * when false, Back is left to the default handling.
     */
    BackHandler(enabled = confirmPinOnExit) { onOpenExit() }

    /**
     * An unknown string falls back to BESAR; for example a stored "XL" draws 72dp icons in 3
     * columns.
     */
    val sizing = homeIconSizings[iconSize] ?: homeIconSizings.getValue("BESAR")
    /**
     * An unknown spacing falls back to RAPAT: 4dp tile padding, a 4dp icon-label gap and 8dp
     * between pages.
     */
    val (tilePadding, iconLabelGap, pageSpacing) = homeIconSpacings[iconSpacing] ?: homeIconSpacings.getValue("RAPAT")
    /**
     * Example: SEDANG gives 13sp; the raw bits of 13f are 0x41500000, so the packed value is
     * 0x1_4150_0000.
     */
    val labelSize = packSp(sizing.labelSp)

    /**
     * Children draw in order: the wallpaper, then the column of content, then the round emergency
     * button on top of both.
     */
    Box(Modifier.fillMaxSize()) {
        HomeWallpaper(prefs, wallpaperType, gradientId)
        // Dark status bar icons only over a light gradient; photos and the system wallpaper get
        // white ones.
        SystemBarIconStyle(
            statusBarLight = wallpaperType == "GRADIENT" && GradientPresets.byId(gradientId).colors.first().luminance() > 0.5f
        )
        // systemBarsPadding keeps the content clear of the system bars, while the wallpaper behind
        // still fills the whole screen.
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            // Receives the grant flag as it stands in this composition, plus the callback that
            // opens Settings.
            HomeTopCard(prefs, locationGranted.value, onOpenSettings)
            // weight(1f) leaves room below for the long emergency button when that style is shown.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                when {
                    // Tested before the layout mode, so the hint replaces both layouts whenever
                    // none of the selected apps is installed.
                    installedApps != null && entries.isEmpty() -> Text(
                        "Belum ada aplikasi yang ditampilkan.\nPilih lewat Pengaturan → Aplikasi yang Ditampilkan.",
                        color = darkBrown,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(24.dp)
                            .background(Color.White.copy(alpha = 0.85f), RoundedCornerShape(16.dp))
                            .padding(16.dp)
                    )
                    // Called directly with the current composer rather than as an annotated
                    // composable; the trailing zeros are its flag words and its changed mask.
                    layoutMode == "HORIZONTAL" -> renderPagedGrid(
                        entries, "Halaman", sizing.iconBox, sizing.tileHeight, labelSize, tilePadding, iconLabelGap,
                        pageSpacing, showIconLabel.value, showIconLabelBackground.value, notificationCounts.value,
                        context, Modifier.fillMaxSize(), sizing.columns, 0, 0, currentComposer, 0
                    )
                    else -> LazyVerticalGrid(
                        columns = GridCells.Fixed(sizing.columns),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    ) {
                        // Gets the State objects rather than their values, so each tile reads the
                        // label settings and badge counts when it composes.
                        val gridItem = HomeScreenGridItem(
                            entries, sizing.tileHeight, sizing.iconBox, labelSize, tilePadding, iconLabelGap,
                            context, showIconLabel, showIconLabelBackground, notificationCounts
                        )
                        // Items are keyed by each entry's key, which must be unique within the
                        // grid; each entry spans one cell.
                        items(
                            count = entries.size,
                            key = HomeScreenGridKey({ it.key }, entries),
                            span = HomeScreenGridSpan({ _, _ -> GridItemSpan(1) }, entries),
                            contentType = HomeScreenGridContentType(HomeScreenGridContentTypeDefault, entries),
                        ) { i -> gridItem(this, i, currentComposer, 0) }
                    }
                }
            }
            // Any style other than BULAT places the long button inside the column, under the apps,
            // where it takes height away from the grid.
            if (showEmergencyButton && emergencyButtonStyle != "BULAT") {
                // Lite: the emergency contact is a Pro feature, so the button opens its Pro page.
                Button(
                    onClick = onOpenSettingsContact,
                    colors = ButtonDefaults.buttonColors(containerColor = sosRed),
                    shape = RoundedCornerShape(18.dp),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp).height(60.dp),
                    content = HomeEmergencyButtonContent,
                )
            }
        }
        // BULAT draws a 124dp round button in the bottom-right corner, outside the column, so it
        // takes no space from the apps and can cover tiles.
        if (showEmergencyButton && emergencyButtonStyle == "BULAT") {
            // Surface with onClick makes the whole circle tappable and gives it a 6dp shadow.
            Surface(
                onClick = onOpenSettingsContact,
                shape = CircleShape,
                color = sosRed,
                shadowElevation = 6.dp,
                modifier = Modifier.align(Alignment.BottomEnd).systemBarsPadding().padding(20.dp).size(124.dp),
            ) {
                // The shared button content is a RowScope lambda; Button supplies that scope
                // itself, and here this Row supplies it and centres the content.
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    HomeEmergencyButtonContent()
                }
            }
        }
    }
}

/** GRADIENT, PRESET and CUSTOM draw here; SYSTEM and TRANSPARENT leave the system wallpaper showing. */
@Composable
private fun HomeWallpaper(prefs: LauncherPreferences, type: String, gradientId: String) {
    // An empty or unknown id makes PhotoPresets.byId return null in the PRESET branch, and then
    // nothing is drawn.
    val presetId by prefs.wallpaperPresetId.collectAsState(initial = "")
    val wallpaperVersion by prefs.wallpaperVersion.collectAsState(initial = 0)
    // Kept across recompositions, and set back to null whenever the type is not CUSTOM so the
    // bitmap is no longer held.
    var customBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // The version changes whenever a new image is copied in, so the same file name reloads.
    LaunchedEffect(type, wallpaperVersion) {
        // A missing file, or one BitmapFactory cannot decode, leaves null, so no image is drawn.
        customBitmap = if (type != "CUSTOM") null else withContext(Dispatchers.IO) {
            prefs.customWallpaperFile.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
        }
    }
    // Any type other than the three listed here draws nothing in this Box.
    when (type) {
        "GRADIENT" -> Box(
            Modifier.fillMaxSize().background(Brush.verticalGradient(GradientPresets.byId(gradientId).colors))
        )
        "PRESET" -> PhotoPresets.byId(presetId)?.let {
            // Crop fills the screen while keeping the aspect ratio, cutting off whatever
            // overflows.
            Image(painterResource(it.resId), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        "CUSTOM" -> customBitmap?.let {
            Image(it.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

/** One app tile: the tappable icon with its badge, and the label below when shown. */
fun HomeEntryTile(
    item: HomeEntry,
    tileHeight: Float,
    iconBoxSize: Float,
    labelSize: Long,
    tileContentPadding: Float,
    tileIconLabelGap: Float,
    showLabel: Boolean,
    showLabelBackground: Boolean,
    notificationCounts: Map<String, Int>,
    context: Context,
    composer: Composer,
    changed: Int,
) {
    // Opens a manual restart group with a fixed key. endRestartGroup must always pair with it,
    // which is why entries that are not a RealApp still reach the end call.
    val c = composer.startRestartGroup(-1_508_721_364)
    // Lite shows installed apps only; shortcuts (Custom, FromApp) are a Pro feature.
    if (item is HomeEntry.RealApp) {
        val app = item.app
        // A package with no entry in the counts map shows no badge.
        val count = notificationCounts[app.packageName] ?: 0
        // A composable lambda that renderSection later calls with its own composer, through a cast
        // to (Composer, Int) -> Unit.
        val icon: @Composable () -> Unit = {
            val bitmap = remember(app.icon) { app.icon.toBitmap().asImageBitmap() }
            Box(Modifier.size(iconBoxSize.dp)) {
                // The icon speaks the app's name when the label is hidden.
                Image(bitmap, if (showLabel) null else app.label, Modifier.fillMaxSize())
                // Zero or negative counts hide the badge.
                if (count > 0) {
                    Badge(
                        containerColor = sosRed,
                        contentColor = Color.White,
                        modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = (-4).dp),
                    ) { Text(count.toString(), fontSize = 12.sp, fontWeight = FontWeight.Bold) }
                }
            }
        }
        // Columns are worked out from the icon box, so the label's line limit follows the grid's
        // column count; a tap launches the package.
        renderSection(
            app.label, iconBoxSize, tileHeight, labelSize, homeColumnsFor(iconBoxSize), tileContentPadding,
            tileIconLabelGap, showLabel, showLabelBackground, { launchApp(context, app.packageName) },
            @Suppress("UNCHECKED_CAST") (icon as (Composer, Int) -> Unit), 0, 0, c, 0
        )
    }
    // Registers a restart that re-runs this tile with the new composer when state it read changes,
    // passing the changed mask with its lowest bit set.
    c.endRestartGroup()?.updateScope { next, _ ->
        HomeEntryTile(
            item, tileHeight, iconBoxSize, labelSize, tileContentPadding, tileIconLabelGap, showLabel,
            showLabelBackground, notificationCounts, context, next, changed or 1
        )
    }
}

// The tile knows its icon box, not the grid, so the columns come from the same sizing table.
private fun homeColumnsFor(iconBoxSize: Float): Int =
    homeIconSizings.values.firstOrNull { it.iconBox == iconBoxSize }?.columns ?: 3

/**
 * Does nothing for a package without a launch intent, for example one uninstalled since the list
 * was loaded.
 */
private fun launchApp(context: Context, packageName: String) {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
    // FLAG_ACTIVITY_NEW_TASK lets the app open in its own task; Android requires it when the
    // context is not an activity.
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Draws a tile body: [content] (the icon) in its box, then [label] under it, on a light pill when
 * [showLabelBackground] is on and as white text with a shadow when it is off. Narrow columns keep
 * the label to one line.
 */
fun renderSection(
    label: String,
    iconBoxSize: Float,
    tileHeight: Float,
    labelSize: Long,
    columns: Int,
    tileContentPadding: Float,
    tileIconLabelGap: Float,
    showLabel: Boolean,
    showLabelBackground: Boolean,
    onClick: () -> Unit,
    content: (Composer, Int) -> Unit,
    flags: Int,
    flags2: Int,
    composer: Composer,
    changed: Int,
) {
    // Same manual restart-group pattern as HomeEntryTile, with its own fixed key.
    val c = composer.startRestartGroup(1_093_624_517)
    val body: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tileContentPadding.dp)
                .height(tileHeight.dp)
                .clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The icon composes inside the Column, using the composer that is current there.
            content(currentComposer, 0)
            if (showLabel) {
                Spacer(Modifier.height(tileIconLabelGap.dp))
                // Reverses packSp: toInt keeps the low 32 bits, which hold the float's raw bits,
                // so 0x1_4150_0000 gives 13sp.
                val fontSize = Float.fromBits(labelSize.toInt()).sp
                // More than 3 columns (SEDANG, KECIL) allow one label line; BESAR's 3 columns
                // allow two lines.
                val maxLines = if (columns > 3) 1 else 2
                // The pill sits behind the text only, so its width follows the label instead of
                // the tile.
                if (showLabelBackground) {
                    Text(
                        label,
                        color = darkBrown,
                        fontSize = fontSize,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.85f), RoundedCornerShape(50))
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    )
                } else {
                    // With no pill, the label is white with a dark shadow so it stays readable
                    // over any wallpaper.
                    Text(
                        label,
                        color = Color.White,
                        fontSize = fontSize,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        style = TextStyle(shadow = Shadow(Color.Black.copy(alpha = 0.7f), Offset(0f, 2f), 6f))
                    )
                }
            }
        }
    }
    // Calls the composable body through its (Composer, Int) form, passing this function's
    // composer.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(c, 0)
    // SectionRestart holds every argument, so this section can be recomposed on its own.
    c.endRestartGroup()?.updateScope(
        SectionRestart(
            label, iconBoxSize, tileHeight, labelSize, columns, tileContentPadding, tileIconLabelGap,
            showLabel, showLabelBackground, onClick, content, flags, flags2
        )
    )
}

/**
 * The HORIZONTAL layout: [items] split into pages of as many rows as fit the height, swiped
 * sideways, with dots under them that [title] names for screen readers.
 */
fun renderPagedGrid(
    items: List<HomeEntry>,
    title: String,
    iconBoxSize: Float,
    tileHeight: Float,
    labelSize: Long,
    tileContentPadding: Float,
    tileIconLabelGap: Float,
    pageSpacing: Float,
    showLabel: Boolean,
    showLabelBackground: Boolean,
    notificationCounts: Map<String, Int>,
    context: Context,
    modifier: Modifier,
    columns: Int,
    flags: Int,
    flags2: Int,
    composer: Composer,
    changed: Int,
) {
    // Same restart-group pattern, with its own fixed key.
    val c = composer.startRestartGroup(-420_338_150)
    val body: @Composable () -> Unit = {
        BoxWithConstraints(modifier) {
            // 24dp stay free for the page dots.
            val rowHeight = tileHeight + 2 * tileContentPadding
            // Example: maxHeight 600dp with BESAR's 128dp tile and RAPAT's 4dp padding gives
            // rowHeight 136 and (600 − 24) / 136 = 4.23, so 4 rows; a box too short for one row
            // still gets 1.
            val rows = ((maxHeight.value - 24f) / rowHeight).toInt().coerceAtLeast(1)
            // With 4 rows and 3 columns, 14 entries make one page of 12 and one of 2; no entries
            // make no pages.
            val pages = items.chunked(rows * columns)
            // The page count comes from pages.size.
            val pagerState = rememberPagerState { pages.size }
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the pager all the height except the dot row.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    pageSpacing = pageSpacing.dp,
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    val pageItems = pages[page]
                    // A separate item object is built for each page, over that page's entries
                    // only.
                    val gridItem = HomeHorizontalPagedGridItem(
                        pageItems, tileHeight, iconBoxSize, labelSize, tileContentPadding, tileIconLabelGap,
                        showLabel, showLabelBackground, notificationCounts, context
                    )
                    // Scrolling is off because each page is cut to fit its rows, so vertical drags
                    // never compete with the pager's swipe.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(columns),
                        modifier = Modifier.fillMaxSize(),
                        userScrollEnabled = false,
                    ) {
                        // Keys only need to be unique within a page, since each page has its own
                        // grid.
                        items(
                            count = pageItems.size,
                            key = HomeHorizontalPagedGridKey({ it.key }, pageItems),
                            span = HomeHorizontalPagedGridSpan({ _, _ -> GridItemSpan(1) }, pageItems),
                            contentType = HomeHorizontalPagedGridContentType(
                                HomeHorizontalPagedGridContentTypeDefault, pageItems
                            ),
                        ) { i -> gridItem(this, i, currentComposer, 0) }
                    }
                }
                // Dots appear only with more than one page; with a single page the 24dp reserve
                // stays empty.
                if (pages.size > 1) {
                    // On the second of three pages a screen reader hears "Halaman 2 dari 3"; the
                    // dots themselves carry no description.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .semantics { contentDescription = "$title ${pagerState.currentPage + 1} dari ${pages.size}" },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The current page's dot is 10dp and opaque; the others are 8dp and half
                        // transparent.
                        repeat(pages.size) { i ->
                            Box(
                                Modifier
                                    .padding(horizontal = 4.dp)
                                    .size(if (i == pagerState.currentPage) 10.dp else 8.dp)
                                    .background(
                                        if (i == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.5f),
                                        CircleShape
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
    // Runs the body through its (Composer, Int) form, passing this function's composer.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(c, 0)
    // PagedGridRestart carries every argument, so the paged grid can be recomposed on its own.
    c.endRestartGroup()?.updateScope(
        PagedGridRestart(
            items, title, iconBoxSize, tileHeight, labelSize, tileContentPadding, tileIconLabelGap, pageSpacing,
            showLabel, showLabelBackground, notificationCounts, context, modifier, columns, flags, flags2
        )
    )
}
