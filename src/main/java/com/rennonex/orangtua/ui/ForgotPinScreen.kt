/*
 * Draws a two-stage PIN recovery screen backed by LauncherPreferences. The stored security
 * question is collected as state, and the typed answer is checked with checkSecurityAnswer. Only a
 * true result moves the local step to NEW_PIN, where a four-digit PIN is entered twice and saved
 * with setPin before onRecovered is called. Every input, error message and the step live in
 * remembered state inside ForgotPinScreen, and both preference calls run in coroutines launched
 * from one composition-bound scope. The back button calls onCancel at either step.
 */
package com.rennonex.orangtua.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.ivory
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.sosRed
import com.rennonex.orangtua.ui.theme.teal
import com.rennonex.orangtua.ui.theme.tealLight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Alur lupa PIN: minta jawaban pertanyaan pengaman, lalu atur PIN baru.
 */
@Composable
fun ForgotPinScreen(
    prefs: LauncherPreferences,
    onCancel: () -> Unit,
    onRecovered: () -> Unit,
) {
    // This scope is tied to this call's place in the composition, so the coroutines it launches
    // are cancelled once the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The null initial value stands for the question that has not arrived yet, and the when below
    // relies on it. After the first emission, an empty string means no question is stored and any
    // other text is shown as the question.
    val question by prefs.securityQuestion.collectAsState(initial = null)

    // This state is kept with remember, not rememberSaveable, so it lasts only while this call
    // stays in the composition. If the screen is rebuilt, the flow starts again at QUESTION with
    // every field empty.
    var step by remember { mutableStateOf(RecoveryStep.QUESTION) }
    var answer by remember { mutableStateOf("") }
    var answerError by remember { mutableStateOf<String?>(null) }
    // This is true while an answer check is in flight. It disables the verify button and changes
    // its label, which prevents a second check from starting during the first.
    var checking by remember { mutableStateOf(false) }

    var newPin by remember { mutableStateOf("") }
    var confirmPin by remember { mutableStateOf("") }
    // A single flag controls masking for both PIN fields, so revealing one field always reveals
    // the other as well.
    var showPin by remember { mutableStateOf(false) }
    var pinError by remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier.fillMaxSize().background(ivory).systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SystemBarIconStyle(true)

        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This calls onCancel directly with no confirmation, so any text typed so far is
            // dropped along with this screen's state.
            IconButton(
                onClick = onCancel,
                modifier = Modifier.size(40.dp).background(Color.White, RoundedCornerShape(20.dp)),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali", tint = darkBrown)
            }
            Spacer(Modifier.width(14.dp))
            Text("Lupa PIN", color = darkBrown, fontSize = 21.sp, fontWeight = FontWeight.ExtraBold)
        }

        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Here null draws nothing below the header, an empty string draws a notice, and any
            // other value draws the step-specific card.
            when (question) {
                null -> { /* memuat pertanyaan */ }
                "" -> {
                    // This case is reached when the stored question is empty. It offers no way to
                    // recover, only a message saying the question must be set up first.
                    Card(
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(1.dp, cardBorder),
                    ) {
                        Text(
                            "Belum ada pertanyaan pengaman. Atur PIN dari layar utama lalu buat pertanyaan pengaman.",
                            color = mutedBrown, fontSize = 14.sp,
                            modifier = Modifier.padding(20.dp),
                        )
                    }
                }
                else -> when (step) {
                    // This is the first step. The user must answer the shown question before the
                    // new-PIN card can appear.
                    RecoveryStep.QUESTION -> Card(
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(1.dp, cardBorder),
                    ) {
                        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            Box(
                                modifier = Modifier.size(48.dp).background(tealLight, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(Icons.Filled.HelpOutline, contentDescription = null, tint = teal)
                            }
                            Text(
                                "Jawab pertanyaan ini untuk mengatur ulang PIN:",
                                color = mutedBrown, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                            )
                            // A delegated state property cannot be smart-cast, so the elvis
                            // operator is still needed here even though this branch excludes null.
                            Text(question ?: "", color = darkBrown, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                            // Any edit clears a previous mismatch message, so the error shows only
                            // until the user changes the answer.
                            OutlinedTextField(
                                value = answer,
                                onValueChange = { answer = it; answerError = null },
                                label = { Text("Jawaban") },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                            )
                            answerError?.let {
                                Text(it, color = sosRed, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                            // The blank check repeats the enabled rule in case a click slips
                            // through. Setting checking before launch disables the button for the
                            // next frame, before the check itself has finished.
                            Button(
                                onClick = {
                                    if (answer.isBlank()) return@Button
                                    checking = true; answerError = null
                                    scope.launch {
                                        // The answer is passed exactly as typed, with no trimming
                                        // or case change here. Any matching rules belong to
                                        // checkSecurityAnswer.
                                        val ok = prefs.checkSecurityAnswer(answer)
                                        // This is reset before the branch, so the button becomes
                                        // usable again after a wrong answer and a retry can start
                                        // at once.
                                        checking = false
                                        // This is the only place step changes, so the new-PIN card
                                        // can be reached only through a successful check.
                                        if (ok) step = RecoveryStep.NEW_PIN
                                        else answerError = "Jawaban belum cocok. Coba lagi."
                                    }
                                },
                                enabled = answer.isNotBlank() && !checking,
                                modifier = Modifier.fillMaxWidth().height(48.dp),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = teal),
                            ) { Text(if (checking) "Memeriksa..." else "Verifikasi Jawaban", color = Color.White, fontWeight = FontWeight.Bold) }
                        }
                    }
                    // This is the second step. Its fields start empty, and pinError stays null
                    // until the save button is first tapped.
                    RecoveryStep.NEW_PIN -> Card(
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(1.dp, cardBorder),
                    ) {
                        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            Text("Jawaban benar. Atur PIN baru:", color = darkBrown, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                            // The transformation is computed once per recomposition and passed to
                            // both fields, so the two fields always share the same masking.
                            val visual = if (showPin) VisualTransformation.None else PasswordVisualTransformation()
                            // One lambda serves as the trailing icon on both fields. Tapping the
                            // eye on either field flips showPin, and that flip updates both
                            // fields.
                            val toggle: @Composable () -> Unit = {
                                IconButton(onClick = { showPin = !showPin }) {
                                    Icon(
                                        if (showPin) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                        contentDescription = if (showPin) "Sembunyikan PIN" else "Tampilkan PIN",
                                        tint = mutedBrown,
                                    )
                                }
                            }
                            // Edits that break the rule are dropped, not trimmed. Typing "12a"
                            // after "12" leaves "12", and pasting "12345" keeps the previous
                            // value. As a result, the field never holds more than four digits.
                            OutlinedTextField(
                                value = newPin,
                                onValueChange = { if (it.length <= 4 && it.all(Char::isDigit)) newPin = it },
                                label = { Text("PIN baru (4 digit)") },
                                singleLine = true,
                                trailingIcon = toggle,
                                visualTransformation = visual,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // This uses the same filter as the new-PIN field. Unlike the answer
                            // field, editing here does not clear pinError, so a message stays
                            // until the next save attempt.
                            OutlinedTextField(
                                value = confirmPin,
                                onValueChange = { if (it.length <= 4 && it.all(Char::isDigit)) confirmPin = it },
                                label = { Text("Ulangi PIN baru") },
                                singleLine = true,
                                trailingIcon = toggle,
                                visualTransformation = visual,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                modifier = Modifier.fillMaxWidth(),
                            )
                            pinError?.let {
                                Text(it, color = sosRed, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                            // The button is enabled as soon as both fields are non-empty. Length
                            // and match are checked only on click, so the error messages come from
                            // this handler and not from the fields.
                            Button(
                                onClick = {
                                    when {
                                        // The length check runs before the match check. For
                                        // example, "12" and "12" reports the length message, while
                                        // "1234" and "1243" passes the length check and then
                                        // reports the mismatch.
                                        newPin.length != 4 -> pinError = "PIN harus 4 digit angka"
                                        newPin != confirmPin -> pinError = "Konfirmasi PIN tidak sama"
                                        else -> {
                                            // The error is cleared before the save starts, so no
                                            // stale message stays visible while setPin runs.
                                            pinError = null
                                            // onRecovered runs only after setPin returns, inside
                                            // the same coroutine, so the caller moves on after the
                                            // save call has completed. Main keeps the navigation on
                                            // the main thread wherever setPin resumes.
                                            scope.launch(Dispatchers.Main) { prefs.setPin(newPin); onRecovered() }
                                        }
                                    }
                                },
                                enabled = newPin.isNotEmpty() && confirmPin.isNotEmpty(),
                                modifier = Modifier.fillMaxWidth().height(48.dp),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = teal),
                            ) { ForgotPinSaveLabel() }
                        }
                    }
                }
            }
        }
    }
}
