/*
 * Runs first-launch onboarding as a three-mode state machine held in remembered state. Steps pages
 * through the fixed steps list, Setup walks the SetupStep entries by ordinal, and Guide shows
 * HelpScreen until back returns to Steps. Each page is drawn by onboardingScreenRecompose inside
 * OnboardingFrame, which adds the top back and skip-all controls, while Setup adds its own bottom
 * bar. The notification-access and default-home checks run again whenever the resume count
 * changes, so the status line is current after a trip to system settings. Both ways out of
 * onboarding, finishing and skipping, go through finish, which writes the completed flag before
 * calling onFinished.
 */
package com.rennonex.orangtua.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.NotificationAccessUtil
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.sosRed
import com.rennonex.orangtua.ui.theme.teal
import com.rennonex.orangtua.ui.theme.tealLight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The order here drives navigation: next and back move one index, and the step caption shows the
 * index. Done must stay last because nothing after it can be reached and its page wires no next.
 */
private val steps = listOf(
    OnboardingStep.Welcome,
    OnboardingStep.NotificationAccess,
    OnboardingStep.DefaultLauncher,
    OnboardingStep.Battery,
    OnboardingStep.Autostart,
    OnboardingStep.Done,
)

/**
 * The activation steps, then the setup walk through the real settings screens or the guide.
 * Finishing or skipping stores the onboarding flag before onFinished runs.
 */
@Composable
fun OnboardingScreen(prefs: LauncherPreferences, onFinished: () -> Unit) {
    // The context is read during composition so the click lambdas below can use it later, outside
    // composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // mode picks which of the three branches is drawn. step and setupStep keep their values while
    // another mode is shown, so returning from Guide, or backing out of the first setup page,
    // lands on Done again.
    var mode by remember { mutableStateOf(OnboardingMode.Steps) }
    var step by remember { mutableStateOf<OnboardingStep>(OnboardingStep.Welcome) }
    var setupStep by remember { mutableStateOf(SetupStep.DefaultLauncher) }
    // finish is shared by the Done page's skip button and the last setup page. It runs in the
    // composition's scope, so a coroutine still running is cancelled if the screen leaves the
    // composition.
    val finish: () -> Unit = {
        scope.launch {
            prefs.setOnboardingCompleted(true)
            // Navigation needs the main thread, whichever thread the write resumed on.
            withContext(Dispatchers.Main) { onFinished() }
        }
    }

    // The states below are read again each time the user comes back from the system settings.
    val resumes = rememberResumeCount()
    // remember keyed on resumes recomputes only when the count changes and otherwise keeps the
    // last answer, so each check runs once per return instead of on every recomposition.
    val accessOn = remember(resumes) { NotificationAccessUtil.isEnabled(context) }
    val defaultHome = remember(resumes) { isDefaultHome(context) }
    // Shared by the Steps and Setup versions of the default-launcher page.
    val openHomeSettings = { context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS)) }

    when (mode) {
        OnboardingMode.Guide -> {
            // The system back gesture and the guide's own back button both return to Steps. Guide
            // is only reached from Done, and step is still Done, so that page shows again.
            BackHandler { mode = OnboardingMode.Steps }
            HelpScreen(onBack = { mode = OnboardingMode.Steps })
        }
        OnboardingMode.Setup -> {
            // The setup order is the declaration order of SetupStep, read through ordinal and
            // entries.
            val index = setupStep.ordinal
            // Back on the first setup page leaves Setup instead of indexing entries[-1].
            val back = { if (index == 0) mode = OnboardingMode.Steps else setupStep = SetupStep.entries[index - 1] }
            // Next on the last entry calls finish instead of indexing past the end of entries.
            val next = { if (index == SetupStep.entries.lastIndex) finish() else setupStep = SetupStep.entries[index + 1] }
            BackHandler(onBack = back)
            Column(Modifier.fillMaxSize().background(ivory)) {
                // The embedded screen pads for the status bar; the bar below takes the navigation bar.
                Box(Modifier.weight(1f).consumeWindowInsets(WindowInsets.navigationBars)) {
                    when (setupStep) {
                        // The setup version of the launcher page passes an empty setup label and
                        // caption, so it has neither a Lanjut button nor a step number; the bar
                        // below supplies next. The frame gets back but no skip-all.
                        SetupStep.DefaultLauncher -> OnboardingFrame(back, null) {
                            onboardingScreenRecompose(
                                Icons.Filled.Home, "Launcher Utama", "Tombol Home membuka launcher ini", defaultHome,
                                "Pilih launcher ini di pengaturan HP sebagai aplikasi Beranda.", "Pilih Launcher",
                                defaultHomeLabel(defaultHome), openHomeSettings, "", {}, "", 0, 0, 0, currentComposer, 0
                            )
                        }
                        // Each of these screens takes back as its own back action, so its header
                        // returns to the previous setup page.
                        SetupStep.Wallpaper -> WallpaperScreen(prefs, back)
                        SetupStep.IconSize -> IconSizeScreen(prefs, back)
                        SetupStep.Apps -> AppsScreen(prefs, back)
                        SetupStep.Contact -> EmergencyContactScreen(prefs, back)
                        SetupStep.SafeZone -> SafeZoneScreen(prefs, back)
                    }
                }
                Row(
                    Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Skip and Lanjut both call next, so on the last setup page either one
                    // finishes onboarding.
                    TextButton(onClick = next, content = OnboardingSkipLabel)
                    Spacer(Modifier.weight(1f))
                    Button(onClick = next, colors = ButtonDefaults.buttonColors(containerColor = teal)) {
                        Text("Lanjut", color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        OnboardingMode.Steps -> {
            // step always holds an element of steps, so index stays in 0..5. For example, Battery
            // is index 3 and its caption reads "LANGKAH 3 DARI 4".
            val index = steps.indexOf(step)
            val back = { step = steps[index - 1] }
            val next = { step = steps[index + 1] }
            // Back is disabled on Welcome, where it would index -1, so the system back falls
            // through to the default handling there.
            BackHandler(enabled = index > 0, onBack = back)
            // The four system steps are numbered; Welcome and Done are not.
            val caption = if (step == OnboardingStep.Welcome || step == OnboardingStep.Done) "" else "LANGKAH $index DARI 4"
            // Skip-all jumps straight to Done without visiting the remaining steps. On Done it is
            // null, which hides the button.
            val onSkipAll = if (step != OnboardingStep.Done) ({ step = OnboardingStep.Done }) else null
            // Keyed on the step, so each step's page opens scrolled to its top.
            key(step) {
                // Welcome, at index 0, gets no back arrow.
                OnboardingFrame(if (index > 0) back else null, onSkipAll) {
                    when (step) {
                        // Welcome has no status line (filled is null) and no setup button, so its
                        // primary button is the only way forward.
                        OnboardingStep.Welcome -> onboardingScreenRecompose(
                            Icons.Filled.Favorite, "Selamat Datang", "Beranda sederhana untuk orang tua", null,
                            "Beberapa langkah singkat supaya launcher ini berjalan lancar dan tidak dimatikan HP.",
                            "Mulai", "", next, "", {}, caption, 0, 0, 0, currentComposer, 0
                        )
                        // filled is accessOn, so the status text, and its teal or red colour,
                        // follow the last check made on resume.
                        OnboardingStep.NotificationAccess -> onboardingScreenRecompose(
                            Icons.Filled.Notifications, "Akses Notifikasi", "Untuk badge pesan belum dibaca", accessOn,
                            "Izinkan akses notifikasi supaya ikon aplikasi di Beranda menampilkan jumlah pesan baru.",
                            "Aktifkan", if (accessOn) "Akses notifikasi sudah aktif" else "Akses notifikasi belum aktif",
                            { NotificationAccessUtil.openSettings(context) }, "Lanjut", next, caption, 0, 0, 0, currentComposer, 0
                        )
                        // The same page as the setup launcher step, plus the Lanjut button and the
                        // step caption.
                        OnboardingStep.DefaultLauncher -> onboardingScreenRecompose(
                            Icons.Filled.Home, "Launcher Utama", "Tombol Home membuka launcher ini", defaultHome,
                            "Pilih launcher ini di pengaturan HP sebagai aplikasi Beranda.", "Pilih Launcher",
                            defaultHomeLabel(defaultHome), openHomeSettings, "Lanjut", next, caption, 0, 0, 0, currentComposer, 0
                        )
                        // Nothing checks the battery state, so filled is null and no status line
                        // is shown.
                        OnboardingStep.Battery -> onboardingScreenRecompose(
                            Icons.Filled.BatteryFull, "Hemat Baterai", "Jangan batasi launcher", null,
                            "Izinkan launcher berjalan tanpa pembatasan baterai supaya badge dan Beranda tidak dimatikan.",
                            "Buka Pengaturan Baterai", "", { openBatterySettings(context) }, "Lanjut", next, caption,
                            0, 0, 0, currentComposer, 0
                        )
                        OnboardingStep.Autostart -> onboardingScreenRecompose(
                            Icons.Filled.RestartAlt, "Autostart", "Tetap jalan setelah HP menyala ulang", null,
                            "Di sebagian HP (Xiaomi, Oppo, Vivo) buka info aplikasi, lalu izinkan Autostart dan aktivitas latar belakang.",
                            "Buka Info Aplikasi", "", {
                                // Opens this app's own details page through a package: URI built
                                // from its package name.
                                context.startActivity(
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                                )
                            }, "Lanjut", next, caption, 0, 0, 0, currentComposer, 0
                        )
                        OnboardingStep.Done -> onboardingScreenRecompose(
                            Icons.Filled.CheckCircle, "Siap Dipakai", "Aktivasi selesai", null,
                            "Atur tampilan Beranda sekarang (wallpaper, ukuran ikon, aplikasi), atau atur nanti lewat Pengaturan.",
                            "Atur Sekarang", "", {
                                // Resets setupStep so the walk always begins at the launcher page
                                // before switching mode.
                                setupStep = SetupStep.DefaultLauncher
                                mode = OnboardingMode.Setup
                            }, "", {}, caption, 0, 0, 0, currentComposer, 0
                        )
                    }
                    // Done ends with two text buttons, one that finishes without setup and one
                    // that opens the guide. Steps 1 to 4 get a skip that moves to the next step,
                    // and Welcome gets neither.
                    if (step == OnboardingStep.Done) {
                        TextButton(onClick = finish, content = OnboardingSkipWithoutSetupLabel)
                        TextButton(onClick = { mode = OnboardingMode.Guide }, content = OnboardingGuideButtonContent)
                    } else if (index > 0) {
                        TextButton(onClick = next, content = OnboardingSkipLabel)
                    }
                }
            }
        }
    }
}

/**
 * The light page frame: a top bar with back and "Lewati Semua" (each when given) over the
 * scrolling content.
 */
@Composable
private fun OnboardingFrame(onBack: (() -> Unit)?, onSkipAll: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().background(ivory).systemBarsPadding().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SystemBarIconStyle(statusBarLight = true)
        // The bar is fixed at 56dp. The weighted Spacer pushes skip-all to the right edge whether
        // or not the back button is present.
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) IconButton(onClick = onBack, content = OnboardingBackIcon)
            Spacer(Modifier.weight(1f))
            if (onSkipAll != null) TextButton(onClick = onSkipAll, content = OnboardingSkipAllLabel)
        }
        // weight(1f) gives the scrolling column the height left under the bar, so long pages
        // scroll while the bar stays in place.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/**
 * One step's page, drawn on the given composer; OnboardingPageRestart redraws it. filled is the
 * state that secondaryLabel tells (null shows no state), mode the caption over the title; an empty
 * primary or setup label hides its button. The change masks are only handed on.
 */
fun onboardingScreenRecompose(
    icon: ImageVector,
    title: String,
    subtitle: String,
    filled: Boolean?,
    body: String,
    primaryLabel: String,
    secondaryLabel: String,
    onPrimary: () -> Unit,
    setupLabel: String,
    onSetup: () -> Unit,
    mode: String,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    changedMask: Int,
) {
    // Opens a restart group on the caller's composer. Everything the page emits belongs to this
    // group, which endRestartGroup below closes.
    val c = composer.startRestartGroup(0x0B0A12D)
    val page: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A 48dp icon centred in a 96dp light-teal circle.
            Box(Modifier.size(96.dp).background(tealLight, CircleShape), contentAlignment = Alignment.Center) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = teal)
            }
            if (mode.isNotEmpty()) Text(mode, color = mutedBrown, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
            Text(title, color = darkBrown, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            Text(subtitle, color = teal, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(body, color = mutedBrown, fontSize = 15.sp, lineHeight = 22.sp, textAlign = TextAlign.Center)
            // The status line appears only for a known state: teal when true and sosRed when
            // false. secondaryLabel is not shown at all when filled is null.
            if (filled != null) {
                Text(secondaryLabel, color = if (filled) teal else sosRed, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            if (primaryLabel.isNotEmpty()) {
                Button(
                    onClick = onPrimary,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = teal)
                ) { Text(primaryLabel, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            }
            if (setupLabel.isNotEmpty()) {
                OutlinedButton(
                    onClick = onSetup,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(1.dp, teal)
                ) { Text(setupLabel, color = teal, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            }
        }
    }
    // Runs the page lambda directly on this group's composer with a zero change mask.
    @Suppress("UNCHECKED_CAST")
    (page as (Composer, Int) -> Unit)(c, 0)
    // When the runtime returns a scope for this group, it is given an OnboardingPageRestart
    // holding the same arguments, so a later redraw re-enters this function with a fresh composer
    // and mask. A null result registers nothing.
    c.endRestartGroup()?.updateScope(
        OnboardingPageRestart(
            icon, title, subtitle, filled, body, primaryLabel, secondaryLabel, onPrimary, setupLabel, onSetup, mode,
            changed, changed1, defaults
        )
    )
}

/**
 * Status text for both default-launcher pages, chosen by the isDefaultHome result.
 */
private fun defaultHomeLabel(on: Boolean) = if (on) "Sudah jadi launcher utama" else "Belum jadi launcher utama"

// True when the Home button resolves to this app.
private fun isDefaultHome(context: Context): Boolean =
    context.packageManager.resolveActivity(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
        PackageManager.MATCH_DEFAULT_ONLY
    )?.activityInfo?.packageName == context.packageName

// Asks to exempt this app; where that screen is missing, opens the list of exemptions.
private fun openBatterySettings(context: Context) {
    try {
        // The request screen is scoped to this package through a package: URI.
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        )
    } catch (_: ActivityNotFoundException) {
        // The fallback opens the general list, where the user has to find the app themselves.
        context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
