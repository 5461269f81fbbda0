package com.rennonex.orangtua.data

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Current temperature (°C) and WMO weather code for a latitude/longitude from the forecast service. */
object WeatherClient {
    const val DEFAULT_BASE_URL = "https://api.open-meteo.com"

    /** The service's base URL; the system property `orangtua.weather.url` replaces the public one. */
    val baseUrl: String get() = System.getProperty("orangtua.weather.url") ?: DEFAULT_BASE_URL

    data class CurrentWeather(val temperatureC: Float, val code: Int)

    /** Blocking: call off the main thread. Any failure (network, status, JSON) gives null. */
    fun fetchCurrent(latitude: Double, longitude: Double): CurrentWeather? = try {
        val url = URL("${baseUrl.trimEnd('/')}/v1/forecast?latitude=$latitude&longitude=$longitude&current_weather=true")
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) null
            else {
                val current = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                    .getJSONObject("current_weather")
                CurrentWeather(current.getDouble("temperature").toFloat(), current.getInt("weathercode"))
            }
        } finally {
            connection.disconnect()
        }
    } catch (_: Exception) {
        null
    }
}
