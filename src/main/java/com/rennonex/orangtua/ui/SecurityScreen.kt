/*
 * Builds a settings screen with three cards: one changes a four-digit admin PIN, one picks and
 * saves a security question with its answer, and one toggles whether a PIN is asked on exit.
 * Stored values are read from LauncherPreferences flows through collectAsState and written back
 * through its suspend setters, launched from click handlers in a scope remembered for this
 * composition. The question and answer fields are seeded from the stored values and re-keyed on
 * them, so when a save changes the stored flow, the form resets to match what was saved. The
 * success flags are cleared by two LaunchedEffect timers after 2500 ms.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.SecurityQuestions
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.sosRed
import com.rennonex.orangtua.ui.theme.teal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shown both as the last dropdown entry and as the selector text while in custom mode; it is never
 * saved, because the saved question comes from customQuestionText in that mode.
 */
private const val CUSTOM_LABEL = "Pertanyaan Lain (Tulis Sendiri)"

/**
 * Takes the preferences store to read and write, plus the callback for the header's back action;
 * all form state lives in remember blocks inside this function.
 */
@Composable
fun SecurityScreen(
    prefs: LauncherPreferences,
    onBack: () -> Unit,
) {
    // A composition-bound scope is needed because the preference setters are suspend functions,
    // while button, switch and row handlers are plain lambdas.
    val scope = rememberCoroutineScope()
    // These initial values are shown until each flow emits, so the switch starts on and the
    // question card briefly reads as unset before the stored question arrives.
    val confirmPinOnExit = prefs.confirmPinOnExit.collectAsState(initial = true)
    val storedQuestion = prefs.securityQuestion.collectAsState(initial = "")
    val storedAnswer = prefs.securityAnswer.collectAsState(initial = "")

    // --- PIN section state ---
    var newPin by remember { mutableStateOf("") }
    var confirmPin by remember { mutableStateOf("") }
    var showPin by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf(false) }

    // --- Security question section state ---
    // Kalau pertanyaan yang tersimpan bukan salah satu preset bawaan, berarti pengguna
    // sebelumnya menulis sendiri - ditandai lewat "isCustomQuestion".
    var isCustomQuestion by remember(storedQuestion.value) {
        mutableStateOf(
            storedQuestion.value.isNotBlank() && storedQuestion.value !in SecurityQuestions.presets
        )
    }
    // Reads isCustomQuestion from the line above, so these two declarations must stay in this
    // order. In custom mode, or when nothing is stored, it falls back to the first preset, which
    // means presets must not be empty or first() throws.
    var selectedPreset by remember(storedQuestion.value) {
        mutableStateOf(
            if (!isCustomQuestion && storedQuestion.value.isNotBlank()) storedQuestion.value
            else SecurityQuestions.presets.first()
        )
    }
    // Filled from the store only in custom mode; otherwise it starts empty and is kept even when
    // the user switches to a preset and back.
    var customQuestionText by remember(storedQuestion.value) {
        mutableStateOf(if (isCustomQuestion) storedQuestion.value else "")
    }
    // Re-keyed on the stored answer, so after a save the field is replaced by the trimmed value
    // that the flow emits.
    var answerText by remember(storedAnswer.value) { mutableStateOf(storedAnswer.value) }
    var questionDropdownExpanded by remember { mutableStateOf(false) }
    var questionSaveSuccess by remember { mutableStateOf(false) }

    // Setting the flag to true starts a 2.5 s wait that then clears it; clearing it restarts the
    // effect, which does nothing. If it is set to true again while it is still true, the key does
    // not change and the timer is not extended.
    LaunchedEffect(questionSaveSuccess) {
        if (questionSaveSuccess) {
            delay(2500)
            questionSaveSuccess = false
        }
    }
    // Same timed reset as above, but for the PIN card's success text.
    LaunchedEffect(successMessage) {
        if (successMessage) {
            delay(2500)
            successMessage = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ivory)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        SystemBarIconStyle(statusBarLight = true)
        SettingsSubScreenHeader(title = "Keamanan", onBack = onBack)

        // Only this inner column scrolls; the header above stays fixed because it sits outside the
        // scroll modifier.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder),
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = "Ganti PIN Admin",
                        color = darkBrown,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Text(
                        text = "PIN ini dipakai untuk masuk ke Pengaturan dan konfirmasi keluar aplikasi dari Beranda.",
                        color = mutedBrown,
                        fontSize = 13.sp,
                    )
                    // An edit is accepted only if the whole new value is at most 4 digits. Pasting
                    // "12a4" or typing a fifth digit is dropped entirely, and the field keeps its
                    // previous value.
                    OutlinedTextField(
                        value = newPin,
                        onValueChange = { if (it.length <= 4 && it.all { c -> c.isDigit() }) newPin = it },
                        label = { Text("PIN Baru (4 Angka)") },
                        singleLine = true,
                        visualTransformation = if (showPin) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        trailingIcon = {
                            TextButton(onClick = { showPin = !showPin }) {
                                Text(
                                    if (showPin) "Sembunyikan" else "Tampilkan",
                                    color = teal,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = confirmPin,
                        onValueChange = { if (it.length <= 4 && it.all { c -> c.isDigit() }) confirmPin = it },
                        label = { Text("Konfirmasi PIN Baru") },
                        singleLine = true,
                        visualTransformation = if (showPin) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        trailingIcon = {
                            TextButton(onClick = { showPin = !showPin }) {
                                Text(
                                    if (showPin) "Sembunyikan" else "Tampilkan",
                                    color = teal,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The error stays visible while the user types and is replaced or cleared only
                    // on the next press of the save button.
                    errorMessage?.let {
                        Text(it, color = sosRed, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                    if (successMessage) {
                        Text(
                            text = "PIN berhasil diubah.",
                            color = teal,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // The checks run in order, and the first failure wins. For example, new "123"
                    // with confirm "123" reports the length error; "1234" with "1235" reports the
                    // mismatch. The button is also disabled until both fields are non-empty.
                    Button(
                        onClick = {
                            when {
                                newPin.length != 4 -> errorMessage = "PIN harus 4 digit angka"
                                newPin != confirmPin -> errorMessage = "Konfirmasi PIN tidak sama"
                                else -> {
                                    errorMessage = null
                                    // The fields are cleared and success is shown only after
                                    // setPin returns, so the form changes only once the write has
                                    // completed.
                                    scope.launch {
                                        prefs.setPin(newPin)
                                        newPin = ""
                                        confirmPin = ""
                                        successMessage = true
                                    }
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = newPin.isNotEmpty() && confirmPin.isNotEmpty(),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = teal),
                    ) {
                        Text("Simpan PIN Baru", fontWeight = FontWeight.ExtraBold)
                    }
                }
            }

            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder),
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = "Pertanyaan Keamanan (untuk Lupa PIN)",
                        color = darkBrown,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    // Derived from the stored question rather than the form, so the status text
                    // changes only after a save reaches the flow.
                    val hasQuestion = storedQuestion.value.isNotBlank()
                    Text(
                        text = if (hasQuestion) "Aktif sekarang: \"${storedQuestion.value}\""
                        else "Belum diatur. Kalau PIN lupa, satu-satunya cara masuk ke Pengaturan adalah lewat pertanyaan ini — isi dulu supaya tidak terkunci total.",
                        color = mutedBrown,
                        fontSize = 13.sp,
                    )

                    // The Box gives the DropdownMenu an anchor, so the menu opens at the selector
                    // row.
                    Box {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ivory, RoundedCornerShape(14.dp))
                                .border(1.dp, cardBorder, RoundedCornerShape(14.dp))
                                .clickable { questionDropdownExpanded = true }
                                .padding(14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // In custom mode the label replaces the preset text, but
                            // selectedPreset is kept, so picking a preset again shows the earlier
                            // choice.
                            Text(
                                text = if (isCustomQuestion) CUSTOM_LABEL else selectedPreset,
                                color = darkBrown,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.weight(1f),
                            )
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null,
                                tint = mutedBrown,
                            )
                        }
                        DropdownMenu(
                            expanded = questionDropdownExpanded,
                            onDismissRequest = { questionDropdownExpanded = false },
                        ) {
                            // Choosing a preset leaves customQuestionText as it was, so switching
                            // back to custom brings back the earlier typing.
                            SecurityQuestions.presets.forEach { question ->
                                DropdownMenuItem(
                                    text = { Text(question) },
                                    onClick = {
                                        isCustomQuestion = false
                                        selectedPreset = question
                                        questionDropdownExpanded = false
                                    },
                                )
                            }
                            // This entry only switches the mode; the question text itself comes
                            // from the field that appears below.
                            DropdownMenuItem(
                                text = { Text(CUSTOM_LABEL) },
                                onClick = {
                                    isCustomQuestion = true
                                    questionDropdownExpanded = false
                                },
                            )
                        }
                    }

                    // The free-text field is part of the layout only in custom mode.
                    if (isCustomQuestion) {
                        OutlinedTextField(
                            value = customQuestionText,
                            onValueChange = { customQuestionText = it },
                            label = { Text("Tulis pertanyaanmu") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    OutlinedTextField(
                        value = answerText,
                        onValueChange = { answerText = it },
                        label = { Text("Jawaban") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Saving here trims the answer but keeps its letter case; no comparison
                    // against the answer happens on this screen.
                    Text(
                        text = "Jawaban tidak peduli huruf besar/kecil saat dicocokkan nanti.",
                        color = mutedBrown,
                        fontSize = 12.sp,
                    )

                    if (questionSaveSuccess) {
                        Text(
                            text = "Pertanyaan keamanan tersimpan.",
                            color = teal,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }

                    // The question comes from the custom text or the selected preset, trimmed in
                    // both cases. The blank check repeats the enabled rule so that a
                    // whitespace-only value is never saved. For example, a custom question of "  "
                    // both disables the button and fails this check.
                    Button(
                        onClick = {
                            val finalQuestion = if (isCustomQuestion) {
                                customQuestionText
                            } else {
                                selectedPreset
                            }.trim()
                            if (finalQuestion.isNotBlank() && answerText.isNotBlank()) {
                                scope.launch {
                                    // Both parts are trimmed before saving. The resulting change
                                    // in the stored values re-keys the remembered question and
                                    // answer state above.
                                    prefs.setSecurityQuestion(finalQuestion, answerText.trim())
                                    questionSaveSuccess = true
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = !(isCustomQuestion && customQuestionText.isBlank()) &&
                                answerText.isNotBlank(),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = teal),
                    ) {
                        Text("Simpan Pertanyaan Keamanan", fontWeight = FontWeight.ExtraBold)
                    }
                }
            }

            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, cardBorder),
            ) {
                // Tapping anywhere on the row writes the negation of the current stored value. The
                // switch position comes only from the flow, so it moves once the write is
                // reflected in the store.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { scope.launch { prefs.setConfirmPinOnExit(!confirmPinOnExit.value) } }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("Minta PIN untuk Keluar Aplikasi", color = darkBrown, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Text(
                            "Tombol back di Beranda akan minta PIN sebelum benar-benar keluar dari launcher ini.",
                            color = mutedBrown,
                            fontSize = 13.sp,
                        )
                    }
                    // The switch writes the value it is given directly, while the row writes the
                    // negation of the stored value; both paths end in the same setter.
                    Switch(
                        checked = confirmPinOnExit.value,
                        onCheckedChange = { scope.launch { prefs.setConfirmPinOnExit(it) } },
                        colors = SwitchDefaults.colors(checkedTrackColor = teal),
                    )
                }
            }
            // Adds space below the last card at the end of the scrolled content.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
