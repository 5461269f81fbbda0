/*
 * Turns a location-permission answer into stored weather and shows that weather on the home
 * screen's top card. When permission is granted, onLocationPermissionResult launches
 * refreshWeather, which looks up the last known location on the IO dispatcher, fetches current
 * conditions and the city name, and saves all three to the preferences. HomeTopCard does no
 * fetching of its own. It collects the stored flows, so it shows whatever the last successful
 * refresh saved, and weatherDescription turns the saved code into an Indonesian label.
 */
package com.rennonex.orangtua.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonex.orangtua.data.LauncherPreferences
import com.rennonex.orangtua.data.LocationHelper
import com.rennonex.orangtua.data.WeatherClient
import com.rennonex.orangtua.ui.theme.cardBorder
import com.rennonex.orangtua.ui.theme.darkBrown
import com.rennonex.orangtua.ui.theme.mutedBrown
import com.rennonex.orangtua.ui.theme.teal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** The location-permission answer: remember it, and fetch the weather once it is granted. */
internal fun onLocationPermissionResult(
    pending: MutableState<Boolean?>,
    context: Context,
    scope: CoroutineScope,
    enabled: MutableState<Boolean>,
    preferences: LauncherPreferences,
    granted: Boolean,
) {
    // Both holders get the same answer. A denial launches nothing, so any weather already stored
    // is left as it was.
    pending.value = granted
    enabled.value = granted
    if (granted) scope.launch { refreshWeather(context, preferences) }
}

/**
 * Last known location → current weather and city → preferences. Without a location, or when the
 * service fails, the stored weather stays as it was.
 */
internal suspend fun refreshWeather(context: Context, preferences: LauncherPreferences) {
    withContext(Dispatchers.IO) {
        // return@withContext leaves only the IO block, so a missing location or a failed fetch
        // ends the refresh before setWeather runs.
        val location = LocationHelper.getLastKnownLocation(context) ?: return@withContext
        val weather = WeatherClient.fetchCurrent(location.latitude, location.longitude) ?: return@withContext
        // The city name is looked up only after the weather succeeds, and all three values are
        // written together in one setWeather call.
        preferences.setWeather(weather.temperatureC, weather.code, fetchWeatherCityName(context, location))
    }
}

/** A short Indonesian description of a WMO weather code. */
internal fun weatherDescription(code: Int): String = when (code) {
    // Codes that are not listed, such as 4, 50 or 58, fall through to the else label.
    0 -> "Cerah"
    1, 2 -> "Cerah Berawan"
    3 -> "Berawan"
    45, 48 -> "Berkabut"
    in 51..57 -> "Gerimis"
    in 61..67, in 80..82 -> "Hujan"
    in 71..77, 85, 86 -> "Salju"
    in 95..99 -> "Badai Petir"
    else -> "Tidak diketahui"
}

/** The top card: time, Indonesian date, the stored weather and the gear to the settings. */
@Composable
internal fun HomeTopCard(prefs: LauncherPreferences, locationGranted: Boolean, onOpenSettings: () -> Unit) {
    // With initial set to null, the weather row stays hidden until each flow has emitted.
    val temperature by prefs.weatherTemp.collectAsState(initial = null)
    val code by prefs.weatherCode.collectAsState(initial = null)
    val city by prefs.weatherCity.collectAsState(initial = null)
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Ticks at each new minute.
    LaunchedEffect(Unit) {
        while (true) {
            // The first wait lines up with the next minute boundary. For example, if now is
            // 125_000 ms, then 125_000 % 60_000 = 5_000, so the wait is 55_000 ms and the clock
            // wakes at 180_000.
            delay(60_000 - now % 60_000)
            now = System.currentTimeMillis()
        }
    }
    // This locale gives Indonesian day and month names to both date formats below.
    val indonesian = Locale("id", "ID")
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.92f)),
        border = BorderStroke(1.dp, cardBorder)
    ) {
        Row(Modifier.padding(start = 20.dp, top = 12.dp, bottom = 16.dp, end = 8.dp)) {
            Column(Modifier.weight(1f).padding(top = 4.dp)) {
                // HH gives 24-hour time, so 14:05 is shown rather than 2:05.
                Text(
                    SimpleDateFormat("HH:mm", indonesian).format(Date(now)),
                    color = darkBrown,
                    fontSize = 44.sp,
                    fontWeight = FontWeight.Black
                )
                Text(
                    SimpleDateFormat("EEEE, d MMMM yyyy", indonesian).format(Date(now)),
                    color = mutedBrown,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Copying the delegated state into locals lets the null checks below smart-cast
                // temp and weatherCode.
                val temp = temperature
                val weatherCode = code
                // All three conditions must hold, so revoking permission hides the row even while
                // stored values remain.
                if (locationGranted && temp != null && weatherCode != null) {
                    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // roundToInt turns a stored 26.4 into 26, which is shown as "26°C".
                        Text("${temp.roundToInt()}°C", color = teal, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        // The city is appended only when it is non-null. Code 63 with no city
                        // gives " · Hujan".
                        Text(
                            " · " + weatherDescription(weatherCode) + (city?.let { " · $it" } ?: ""),
                            color = darkBrown,
                            fontSize = 16.sp
                        )
                    }
                }
            }
            IconButton(onClick = onOpenSettings, content = HomeSettingsIcon)
        }
    }
}
