/*
 * Shows a static help page of Indonesian usage topics as a scrolling list of cards that expand and
 * collapse. HelpScreen lays out a fixed header and hint text above a LazyColumn, and the
 * LazyColumn renders one HelpTopicCard for each entry of helpTopics. Each card keeps its own open
 * or closed state, and that state drives both the rotation of its chevron and the animated reveal
 * of the answer text. The only input from the caller is onBack, which is passed straight to the
 * header.
 */
package com.rennonex.orangtua.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennonex.orangtua.ui.theme.CardBorder
import com.rennonex.orangtua.ui.theme.DarkBrown
import com.rennonex.orangtua.ui.theme.Ivory
import com.rennonex.orangtua.ui.theme.MutedBrown
import com.rennonex.orangtua.ui.theme.Teal

/**
 * Fixed list of HelpTopic values, each built from a title and a body string in that order, and
 * rendered in list order. The texts are user-facing copy, so changing the settings menus they
 * describe means editing these strings by hand.
 */
private val helpTopics = listOf(
    HelpTopic(
        "Beranda",
        "Jam, tanggal, dan cuaca tampil di kartu atas. Ikon besar di tengah adalah aplikasi/shortcut yang dipilih admin — tekan sekali untuk membuka. Tombol DARURAT di bawah membuka halaman unduh versi Pro."
    ),
    HelpTopic(
        "Masuk ke Pengaturan",
        "Tekan ikon roda gigi di kartu atas Beranda, lalu masukkan PIN admin (default 1234, bisa diganti lewat menu Keamanan)."
    ),
    HelpTopic(
        "Memilih Aplikasi yang Tampil",
        "Pengaturan → Aplikasi yang Ditampilkan. Cari aplikasi lewat kolom pencarian, lalu nyalakan sakelar di samping aplikasi yang ingin muncul di Beranda. Versi Lite dibatasi maksimal 10 aplikasi; menambah yang ke-11 membuka halaman unduh versi Pro."
    ),
    HelpTopic(
        "Ukuran Ikon",
        "Pengaturan → Ukuran Ikon. Pilih Kecil, Sedang, atau Besar — berlaku untuk semua ikon di Beranda. Di layar yang sama juga ada pilihan Tata Letak Beranda (Scroll Vertikal atau Geser Horizontal), Kerapatan Ikon (Rapat/Sedang/Renggang), serta sakelar untuk menyembunyikan nama aplikasi di bawah ikon dan/atau latar putih tipis di belakang nama itu."
    ),
    HelpTopic(
        "Mengganti Wallpaper",
        "Pengaturan → Wallpaper. Pilih foto dari galeri HP, salah satu dari 10 gradasi warna siap pakai, atau \"Transparan\" untuk memakai wallpaper HP sendiri (termasuk live wallpaper) sebagai latar Beranda."
    ),
    HelpTopic(
        "Shortcut Cepat",
        "Shortcut tersedia di versi Pro. Buka Pengaturan → Shortcut untuk mengunduh versi Pro dari Google Play."
    ),
    HelpTopic(
        "Kontak Darurat",
        "Tombol DARURAT di Beranda berfungsi penuh di versi Pro. Di versi Lite, menekannya membuka halaman untuk mengunduh versi Pro dari Google Play."
    ),
    HelpTopic(
        "Zona Aman",
        "Zona Aman tersedia di versi Pro: tentukan lokasi rumah dan atur radius aman. Kalau HP terdeteksi keluar dari radius itu, HP akan berbunyi dan bergetar seperti alarm. Buka Pengaturan → Zona Aman untuk mengunduh versi Pro dari Google Play."
    ),
    HelpTopic(
        "Mengganti PIN",
        "Pengaturan → Keamanan → bagian \"Ganti PIN Admin\". Masukkan PIN baru (4 digit) dua kali, lalu tekan Simpan."
    ),
    HelpTopic(
        "Kalau Lupa PIN",
        "Isi dulu \"Pertanyaan Keamanan\" di Pengaturan → Keamanan sebelum lupa terjadi. Kalau PIN sudah terlanjur lupa, tekan \"Lupa PIN?\" di layar masuk Pengaturan, jawab pertanyaan itu, lalu atur PIN baru. Kalau pertanyaan itu belum pernah diisi sebelumnya, PIN tidak bisa direset."
    ),
    HelpTopic(
        "Badge Notifikasi (Jumlah Belum Dibaca)",
        "Pengaturan → Badge Notifikasi. Aktifkan izin akses notifikasi supaya ikon aplikasi (mis. WhatsApp) menampilkan jumlah pesan belum dibaca."
    ),
    HelpTopic(
        "Kembali ke Launcher Lain",
        "Pengaturan → Ganti Launcher. Tekan \"Pilih Launcher Lain\" untuk kembali ke launcher asli HP atau launcher lain yang terpasang."
    ),
    HelpTopic(
        "Kalau Badge/Notifikasi Tidak Muncul",
        "Sebagian HP (terutama Xiaomi/Redmi/POCO, Oppo, Vivo) mematikan paksa aplikasi latar belakang demi hemat baterai. Buka Pengaturan → Panduan Aktivasi untuk mengizinkan autostart dan pengecualian baterai."
    )
)

/**
 * Entry composable for the help page; onBack is not called here and is only forwarded to
 * SettingsSubScreenHeader.
 */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    // background comes before systemBarsPadding, so the Ivory colour also fills the area behind
    // the system bars while the content itself is inset from them. Swapping the two would leave
    // the bar areas uncoloured.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Ivory)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Called first with statusBarLight = true so the system bar appearance matches the light
        // Ivory page.
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader(title = "Cara Penggunaan", onBack = onBack)
        Text(
            text = "Tekan judul pertanyaan untuk membuka atau menutup jawabannya.",
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 6.dp),
            color = MutedBrown,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        // weight(1f) gives the list all the height left after the header and hint text, so only
        // the topics scroll and the header stays put. The bottom contentPadding of 24dp keeps the
        // last card off the screen edge, and 12dp spacing separates the cards.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp),
            contentPadding = PaddingValues(top = 4.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No item key is supplied, so each card's remembered state is tied to its position.
            // That works because helpTopics never changes at runtime.
            items(helpTopics) { topic ->
                HelpTopicCard(topic)
            }
        }
    }
}

/**
 * One collapsible card. Tapping the title row flips expanded, and that single flag controls the
 * chevron angle, the icon's spoken description and whether the body is shown.
 */
@Composable
private fun HelpTopicCard(topic: HelpTopic) {
    // Plain remember, so the flag lives only while the card is composed. A card that leaves the
    // composition, for example by scrolling far out of view, comes back collapsed, and every card
    // starts closed.
    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees. A closed card points down; when it opens, the arrow
    // turns smoothly until it points up.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chevron"
    )

    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, CardBorder)
    ) {
        Column {
            // clickable comes before padding, so the touch target and ripple cover the whole
            // padded row and not only the text and icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets long titles wrap within the remaining width while the chevron
                // keeps its size at the row end.
                Text(
                    text = topic.title,
                    modifier = Modifier.weight(1f),
                    color = DarkBrown,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // The description names the action a tap will perform, so it flips together with
                // expanded for screen readers.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = if (expanded) "Sembunyikan jawaban" else "Tampilkan jawaban",
                    modifier = Modifier.rotate(chevronRotation),
                    tint = Teal
                )
            }
            // Fade plus vertical expand or shrink, so the card height grows and shrinks smoothly
            // and the cards below slide instead of jumping.
            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Top padding is 0 because the title row's 16dp bottom padding already separates
                // the answer from the title.
                Text(
                    text = topic.body,
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                    color = MutedBrown,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
