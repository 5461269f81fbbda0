/*
 * Tests how active notifications become per-app counts and badges. A Robolectric-built listener
 * service is given active notifications through its shadow, and connecting it fills the shared
 * NotificationCountRepository.counts. A launched Home screen is then expected to show the count
 * for a selected app.
 */
package com.rennonex.orangtua

import android.app.Notification
import androidx.compose.ui.test.onAllNodesWithText
import com.rennonex.orangtua.data.NotificationCountRepository
import com.rennonex.orangtua.service.AppNotificationListenerService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationBadgeTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Every notification here shares one group, so one can be marked as the group's summary.
     */
    private fun notification(number: Int = 0, groupSummary: Boolean = false): Notification =
        Notification.Builder(RuntimeEnvironment.getApplication(), "pesan")
            .setNumber(number).setGroup("obrolan").setGroupSummary(groupSummary).build()

    @Test
    fun activeNotificationsAreCountedPerPackageAndShownAsBadges() {
        val service = Robolectric.buildService(AppNotificationListenerService::class.java).create().get()
        shadowOf(service).apply {
            // A notification's number counts when it is set; one without a number counts as one.
            // That gives 3 + 1 = 4 for obrolan and 1 for surat, with the summary skipped.
            addActiveNotification("com.example.obrolan", 1, notification(number = 3))
            addActiveNotification("com.example.obrolan", 2, notification())
            // A summary repeats its children and is not counted.
            addActiveNotification("com.example.obrolan", 3, notification(number = 9, groupSummary = true))
            addActiveNotification("com.example.surat", 4, notification())
        }
        // Connecting the listener makes the service count what is already active.
        service.onListenerConnected()
        assertEquals(mapOf("com.example.obrolan" to 4, "com.example.surat" to 1), NotificationCountRepository.counts.value)

        installApp("com.example.obrolan", "Obrolan")
        launchApp { setOnboardingCompleted(true); setSelectedApps(setOf("com.example.obrolan")) }
        // The badge for the only selected app must show the count of 4.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("4").fetchSemanticsNodes().isNotEmpty() }
    }
}
