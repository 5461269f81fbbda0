/*
 * Lets the user choose which launchable apps appear on Home. The installed list is loaded once and
 * filtered by the search text. Each row's switch writes a new package set through
 * LauncherPreferences. The switches and the counter read the selection back from the same
 * preferences flow, so they change only after a write lands. Switching on an app past the Lite
 * limit opens the Pro download page instead of saving.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.InstalledAppsProvider
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.toBitmap
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import kotlinx.coroutines.launch

/** The Lite build shows at most this many apps on Home; more needs the Pro version. */
private const val MAX_LITE_APPS = 10

/** Picks the apps shown on Home: a search field and one switch per launchable app. */
@Composable
fun AppsScreen(prefs: LauncherPreferences, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Loaded synchronously on first composition and then kept, so apps installed while this screen
    // stays open appear only after it is entered again.
    val apps = remember { InstalledAppsProvider.getLaunchableApps(context) }
    // Starts empty until the first stored set arrives, so the counter briefly reads 0.
    val selected by prefs.selectedApps.collectAsState(initial = emptySet())
    var query by remember { mutableStateOf("") }

    // Builds the new set from the currently collected selection. Example: with selected = {a, b},
    // switching c on saves {a, b, c} and switching a off saves {b}. With 10 selected, switching
    // one off is still allowed and saves 9.
    fun toggle(packageName: String, on: Boolean) {
        // An 11th app is not added; the Pro download page opens instead.
        if (on && selected.size >= MAX_LITE_APPS) { openProDownloadPage(context); return }
        // Adding a package that is already present, or removing one that is absent, leaves the set
        // unchanged.
        scope.launch { prefs.setSelectedApps(if (on) selected + packageName else selected - packageName) }
    }

    Column(Modifier.fillMaxSize().background(ivory).systemBarsPadding()) {
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader("Aplikasi yang Ditampilkan", onBack)
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text("Cari aplikasi") },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
        // Counts every stored package name, including ones that are no longer installed, so it can
        // be higher than the number of switched-on rows.
        Text(
            "${selected.size}/$MAX_LITE_APPS dipilih",
            color = mutedBrown,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        )
        // weight(1f) gives the list the height left under the header, search field and counter,
        // and the list scrolls within that height.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Case-insensitive substring match on the label, so an empty query matches every app.
            // Package names are the item keys, and LazyColumn requires them to be unique.
            items(apps.filter { it.label.contains(query, ignoreCase = true) }, key = { it.packageName }) { app ->
                val checked = app.packageName in selected
                // The whole row is the switch, so tapping the name toggles it too.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .toggleable(checked, role = Role.Switch) { toggle(app.packageName, it) }
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Converted to an ImageBitmap once per package and remembered, instead of on
                    // every recomposition.
                    val icon = remember(app.packageName) { app.icon.toBitmap().asImageBitmap() }
                    Image(icon, contentDescription = null, modifier = Modifier.size(40.dp))
                    Spacer(Modifier.width(14.dp))
                    Text(app.label, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    // With a null onCheckedChange the Switch only displays the state; the row's
                    // toggleable handles taps and reports the Switch role.
                    Switch(checked = checked, onCheckedChange = null)
                }
            }
        }
    }
}
