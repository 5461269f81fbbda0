/*
 * Shows a settings screen where the user picks the home icon size, home layout mode and spacing
 * between icons, and turns the app-name labels and their background on or off. Each choice is read
 * from a preference flow on LauncherPreferences and collected as Compose state. Tapping a row or
 * switch starts a coroutine that writes the new value back through a helper function. The screen
 * never keeps its own copy of a selection, so the check marks and switches change only after the
 * written value comes back through the flow and the screen recomposes.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.teal
import kotlinx.coroutines.launch

@Composable
fun IconSizeScreen(
    prefs: LauncherPreferences,
    onBack: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Until each flow emits, the initial values are used, so the first frame shows BESAR,
    // VERTICAL, RAPAT and both labels on. If a stored string matches none of the option keys, no
    // row in that card gets a check mark.
    val iconSize by prefs.iconSize.collectAsState(initial = "BESAR")
    val layoutMode by prefs.homeLayoutMode.collectAsState(initial = "VERTICAL")
    val iconSpacing by prefs.homeIconSpacing.collectAsState(initial = "RAPAT")
    // The State object is kept apart from its delegated Boolean because the row click passes the
    // State itself to toggleShowIconLabel. That function can then read the value current when the
    // coroutine runs, not the value captured when the lambda was built.
    val showIconLabelState = prefs.showIconLabel.collectAsState(initial = true)
    val showIconLabel by showIconLabelState
    // Split into a State and a delegated value for the same reason as showIconLabelState, to serve
    // toggleShowIconLabelBackground.
    val showIconLabelBackgroundState = prefs.showIconLabelBackground.collectAsState(initial = true)
    val showIconLabelBackground by showIconLabelBackgroundState

    // Each Triple is destructured as (value, label, desc). The value is the exact string compared
    // with the collected preference and passed to the setter, while label and desc are only
    // displayed.
    val options = listOf(
        Triple("KECIL", "Kecil", "Ikon lebih rapat, lebih banyak muat di layar"),
        Triple("SEDANG", "Sedang", "Ukuran seimbang"),
        Triple("BESAR", "Besar", "Ikon paling besar, disarankan untuk lansia")
    )

    // The keys VERTICAL and HORIZONTAL must match the strings homeLayoutMode emits, or neither row
    // shows as selected.
    val layoutOptions = listOf(
        Triple(
            "VERTICAL",
            "Scroll Vertikal (Atas-Bawah)",
            "Semua ikon dalam satu daftar panjang, digulir ke atas/bawah — seperti sekarang"
        ),
        Triple(
            "HORIZONTAL",
            "Geser Horizontal (Kanan-Kiri)",
            "Ikon dibagi per halaman, geser jari ke kanan/kiri untuk pindah halaman — seperti Beranda HP pada umumnya"
        )
    )

    // SEDANG appears here and in the size options, but the two are stored through separate
    // preferences, so the same key does not clash.
    val spacingOptions = listOf(
        Triple(
            "RAPAT",
            "Rapat",
            "Jarak antar-ikon paling kecil — paling banyak muat di layar"
        ),
        Triple("SEDANG", "Sedang", "Jarak seimbang"),
        Triple(
            "RENGGANG",
            "Renggang",
            "Jarak antar-ikon paling lega — paling sedikit muat di layar"
        )
    )

    // systemBarsPadding keeps the header and list clear of the status and navigation bars, while
    // the ivory background still fills the whole screen behind them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ivory)
            .systemBarsPadding()
    ) {
        SystemBarIconStyle(true)
        // The header sits outside the scrolling Column below, so it stays fixed while the cards
        // scroll.
        SettingsSubScreenHeader("Ukuran & Tata Letak Ikon", onBack)
        // spacedBy puts 20dp only between cards, not before the first or after the last.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder)
            ) {
                Column {
                    Text(
                        text = "UKURAN IKON",
                        color = mutedBrown,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 6.dp)
                    )
                    // With three options, lastIndex is 2, so dividers are drawn after index 0 and
                    // 1 only, never under the last row.
                    options.forEachIndexed { index, (value, label, desc) ->
                        val selected = iconSize == value
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A clickable lambda is not a coroutine, so the write is
                                    // launched in the scope remembered by this composition. If the
                                    // screen leaves the composition, that scope is cancelled and
                                    // an unfinished write may be dropped.
                                    scope.launch { setIconSize(prefs, value) }
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = label, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                Text(text = desc, color = mutedBrown, fontSize = 13.sp)
                            }
                            // The check is the only sign of selection. Rows keep the same look and
                            // layout whether or not they are chosen.
                            if (selected) {
                                Icon(Icons.Filled.Check, contentDescription = "Dipilih", tint = teal)
                            }
                        }
                        if (index != options.lastIndex) {
                            HorizontalDivider(thickness = 1.dp, color = cardBorder)
                        }
                    }
                }
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder)
            ) {
                Column {
                    Text(
                        text = "TATA LETAK BERANDA",
                        color = mutedBrown,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 6.dp)
                    )
                    // Same pattern as the size card: one row per layout option, with a divider
                    // between the two entries but not after the last.
                    layoutOptions.forEachIndexed { index, (value, label, desc) ->
                        val selected = layoutMode == value
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The layout key is written through setHomeLayoutMode. The
                                    // check moves only once homeLayoutMode emits the new key.
                                    scope.launch { setHomeLayoutMode(prefs, value) }
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = label, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                Text(text = desc, color = mutedBrown, fontSize = 13.sp)
                            }
                            if (selected) {
                                Icon(Icons.Filled.Check, contentDescription = "Dipilih", tint = teal)
                            }
                        }
                        if (index != layoutOptions.lastIndex) {
                            HorizontalDivider(thickness = 1.dp, color = cardBorder)
                        }
                    }
                }
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder)
            ) {
                Column {
                    Text(
                        text = "KERAPATAN IKON",
                        color = mutedBrown,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 6.dp)
                    )
                    // A fixed hint line that only this card has, shown above the spacing rows
                    // without changing any state.
                    Text(
                        text = "Kalau ikon ukuran Besar sampai kepotong di bawah layar (terutama pada tata letak Geser Horizontal), coba pilih \"Rapat\".",
                        color = mutedBrown,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                    )
                    // Three spacing rows follow the same selection and divider rules as the size
                    // card, compared against iconSpacing.
                    spacingOptions.forEachIndexed { index, (value, label, desc) ->
                        val selected = iconSpacing == value
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The key is written through setHomeIconSpacing. Tapping the
                                    // row that is already selected writes the same key again.
                                    scope.launch { setHomeIconSpacing(prefs, value) }
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = label, color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                Text(text = desc, color = mutedBrown, fontSize = 13.sp)
                            }
                            if (selected) {
                                Icon(Icons.Filled.Check, contentDescription = "Dipilih", tint = teal)
                            }
                        }
                        if (index != spacingOptions.lastIndex) {
                            HorizontalDivider(thickness = 1.dp, color = cardBorder)
                        }
                    }
                }
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder)
            ) {
                Column {
                    Text(
                        text = "NAMA APLIKASI DI BAWAH IKON",
                        color = mutedBrown,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 6.dp)
                    )
                    // A tap on the row body goes through toggleShowIconLabel. A tap on the Switch
                    // is handled by the Switch's own onCheckedChange, which takes the tap before
                    // the row's clickable.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // This passes the State object, not the unwrapped Boolean, so the
                                // toggle works from whatever value the state holds when it runs.
                                scope.launch { toggleShowIconLabel(prefs, showIconLabelState) }
                            }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "Tampilkan Nama Aplikasi",
                                color = darkBrown,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The description follows the collected flag, so it changes together
                            // with the switch once the new value comes back.
                            Text(
                                text = if (showIconLabel) {
                                    "Aktif — nama aplikasi tampil di bawah tiap ikon."
                                } else {
                                    "Disembunyikan — hanya ikon yang tampil, tanpa nama aplikasi."
                                },
                                color = mutedBrown,
                                fontSize = 13.sp
                            )
                        }
                        // The Switch does not hold its own checked state. It shows showIconLabel
                        // and sends the requested Boolean to setShowIconLabel, so it stays in its
                        // old position until the preference flow emits.
                        Switch(
                            checked = showIconLabel,
                            onCheckedChange = {
                                scope.launch { setShowIconLabel(prefs, it) }
                            },
                            colors = SwitchDefaults.colors(checkedTrackColor = teal)
                        )
                    }
                    // The background option and its divider exist only while labels are shown.
                    // Turning labels off removes this row but leaves the stored background
                    // preference unchanged.
                    if (showIconLabel) {
                        HorizontalDivider(thickness = 1.dp, color = cardBorder)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Same pattern as the label row: a tap on the row body goes
                                    // through the toggle function with the State object, and a tap
                                    // on the switch goes through the setter with an explicit
                                    // value.
                                    scope.launch {
                                        toggleShowIconLabelBackground(prefs, showIconLabelBackgroundState)
                                    }
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = "Latar Belakang Nama Aplikasi",
                                    color = darkBrown,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // Like the label description, this text is chosen only from the
                                // collected background flag.
                                Text(
                                    text = if (showIconLabelBackground) {
                                        "Aktif — ada pil putih tipis di belakang teks supaya tetap kebaca di atas wallpaper apa pun."
                                    } else {
                                        "Disembunyikan — teks jadi putih dengan bayangan tipis (gaya bawaan HP pada umumnya), tanpa kotak latar."
                                    },
                                    color = mutedBrown,
                                    fontSize = 13.sp
                                )
                            }
                            // Checked is bound to the flow value, so a failed or cancelled write
                            // leaves the switch where it was.
                            Switch(
                                checked = showIconLabelBackground,
                                onCheckedChange = {
                                    scope.launch { setShowIconLabelBackground(prefs, it) }
                                },
                                colors = SwitchDefaults.colors(checkedTrackColor = teal)
                            )
                        }
                    }
                }
            }

            // After the last card this adds 8dp on top of the 20dp spacedBy gap, so the final card
            // does not touch the bottom edge when scrolled to the end.
            Spacer(Modifier.height(8.dp))
        }
    }
}
