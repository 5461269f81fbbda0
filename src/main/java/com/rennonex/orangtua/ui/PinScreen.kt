/*
 * Shows a dark full-screen PIN entry for admin access, with a back button, a lock icon, a title
 * and a subtitle that also serves as the error message, four progress dots, a 3x4 keypad and an
 * optional forgot link. Keypad taps go through the local press function, which edits the
 * remembered pin string. When four digits are entered, press compares them with the PIN collected
 * from prefs.pin. A match calls onSuccess, while a mismatch sets the error flag and clears the
 * entry so the dots reset.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.theme.DarkBrown
import com.rennonex.orangtua.ui.theme.Ivory
import com.rennonex.orangtua.ui.theme.SosRed
import com.rennonex.orangtua.ui.theme.Teal

/**
 * Layar masukkan PIN 4-digit untuk verifikasi masuk admin.
 */
@Composable
fun PinScreen(
    prefs: LauncherPreferences,
    title: String = "Masuk sebagai Admin",
    subtitle: String = "Masukkan PIN untuk mengatur launcher",
    onForgot: (() -> Unit)? = null,
    onCancel: () -> Unit,
    onSuccess: () -> Unit
) {
    // Until prefs.pin emits, collectAsState yields the initial "1234", so a check made before the
    // first emission compares against that value.
    val storedPin by prefs.pin.collectAsState(initial = "1234")
    // pin and error are remembered, so they survive recomposition but are lost when this
    // composable leaves the composition.
    var pin by remember { mutableStateOf("") }
    var error by remember { mutableStateOf(false) }

    // Every call first clears error, so the red message disappears on the next tap, delete
    // included. "del" drops the last digit and does nothing when pin is empty. The empty spacer
    // key is ignored, and digits are appended only while fewer than four are held.
    fun press(digit: String) {
        error = false
        when {
            digit == "del" -> if (pin.isNotEmpty()) pin = pin.dropLast(1)
            digit.isEmpty() -> Unit
            pin.length < 4 -> {
                pin += digit
                // The comparison runs only when the fourth digit lands. For example, "123" plus
                // "4" gives "1234", which equals a stored "1234" and calls onSuccess. "1235"
                // instead sets error and resets pin to "", dimming all dots. After a success pin
                // stays at length four, so further digits fall through the when with no effect.
                if (pin.length == 4) {
                    if (pin == storedPin) onSuccess() else { error = true; pin = "" }
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DarkBrown)
            .systemBarsPadding()
            .padding(horizontal = 24.dp, vertical = 28.dp)
    ) {
        SystemBarIconStyle(statusBarLight = false)
        IconButton(
            onClick = onCancel,
            modifier = Modifier
                .size(44.dp)
                .background(Color.White.copy(alpha = 0.08f), CircleShape)
        ) {
            Icon(Icons.Filled.ChevronLeft, contentDescription = "Kembali", tint = Ivory, modifier = Modifier.size(30.dp))
        }

        Spacer(Modifier.height(20.dp))
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(20.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Lock, contentDescription = null, tint = Ivory)
            }
            Spacer(Modifier.height(8.dp))
            Text(title, color = Ivory, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(6.dp))
            // While error is true, this line shows the fixed error text in SosRed in place of
            // subtitle.
            Text(
                text = if (error) "PIN salah, coba lagi" else subtitle,
                color = if (error) SosRed else Color(0xFFC9BBA9),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(28.dp))
        // Titik PIN (4 digit)
        Row(Modifier.align(Alignment.CenterHorizontally), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Dot i is filled Teal when i < pin.length, so with pin "12" dots 0 and 1 are filled
            // and dots 2 and 3 stay dim.
            repeat(4) { i ->
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(
                            if (i < pin.length) Teal else Color.White.copy(alpha = 0.15f),
                            RoundedCornerShape(8.dp)
                        )
                )
            }
        }

        Spacer(Modifier.height(28.dp))
        // Keypad 3x4
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del")
        // Three fixed columns lay out the twelve keys as four rows. The empty string at index 9
        // fills the bottom-left cell, which keeps "0" in the middle column and "del" on the right.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            items(keys.size) { i ->
                val k = keys[i]
                // The empty key gets a transparent background and no clickable modifier, so it
                // draws nothing and ignores taps.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .background(
                            if (k.isEmpty()) Color.Transparent else Color.White.copy(alpha = 0.08f),
                            RoundedCornerShape(20.dp)
                        )
                        .then(if (k.isEmpty()) Modifier else Modifier.clickable { press(k) }),
                    contentAlignment = Alignment.Center
                ) {
                    when (k) {
                        "del" -> Icon(Icons.Filled.Backspace, contentDescription = "Hapus", tint = Ivory)
                        "" -> {}
                        else -> Text(k, color = Ivory, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold)
                    }
                }
            }
        }

        // The "Lupa PIN?" link and its spacer are composed only when an onForgot handler is
        // supplied.
        if (onForgot != null) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Lupa PIN?",
                color = Teal,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onForgot() },
                textAlign = TextAlign.Center
            )
        }
    }
}
