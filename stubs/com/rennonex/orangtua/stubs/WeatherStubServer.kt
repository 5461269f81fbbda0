// A stand-in for the weather service, used by runs and tests here: it answers the forecast request
// (`/v1/forecast?latitude=..&longitude=..&current_weather=true`) on the loopback address with a
// temperature and WMO code worked out from the coordinates, and 400 when they are missing.
package com.rennonex.orangtua.stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import kotlin.math.abs

class WeatherStubServer {
    private var server: HttpServer? = null

    /** Starts on a free port and returns the base URL to put in `orangtua.weather.url`. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/v1/forecast") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&')
                .mapNotNull { part -> part.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }
                .toMap()
            val latitude = query["latitude"]?.toDoubleOrNull()
            val longitude = query["longitude"]?.toDoubleOrNull()
            val (status, body) = if (latitude == null || longitude == null) {
                400 to """{"error":true,"reason":"latitude and longitude are required"}"""
            } else {
                200 to String.format(
                    Locale.ROOT, """{"current_weather":{"temperature":%.1f,"weathercode":%d}}""",
                    temperatureFor(latitude, longitude), codeFor(latitude, longitude)
                )
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        return "http://${http.address.address.hostAddress}:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    companion object {
        private val codes = intArrayOf(0, 1, 3, 45, 53, 63, 81, 95)

        /** Warmer near the equator: 30 °C less half a degree per degree of latitude, to one decimal. */
        fun temperatureFor(latitude: Double, longitude: Double): Float =
            Math.round((30 - abs(latitude) / 2 + longitude / 100) * 10) / 10f

        fun codeFor(latitude: Double, longitude: Double): Int =
            codes[((abs(latitude) + abs(longitude)).toInt()) % codes.size]
    }
}
