/*
 * Keeps a per-package count of active notifications. Each connect, post or removal rebuilds the
 * whole map from the current active list and passes it to NotificationCountRepository.update, so
 * no count is carried over from one event to the next.
 */
package com.rennonex.orangtua.service

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.rennonex.orangtua.data.NotificationCountRepository

class AppNotificationListenerService : NotificationListenerService() {

    override fun onListenerConnected() {
        super.onListenerConnected()
        recomputeCounts()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        recomputeCounts()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        recomputeCounts()
    }

    private fun recomputeCounts() {
        val active = try {
            activeNotifications
        } catch (e: SecurityException) {
            // When access is refused or the list is null, the method returns without passing
            // anything to the repository.
            return
        } ?: return
        val counts = mutableMapOf<String, Int>()
        for (sbn in active) {
            // Group summaries are skipped, so a summary does not add to its children's count.
            if (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY != 0) continue
            // A number of 0 or less counts as one. For example, number 3 adds 3 and number 0 adds
            // 1.
            val count = sbn.notification.number.takeIf { it > 0 } ?: 1
            counts[sbn.packageName] = (counts[sbn.packageName] ?: 0) + count
        }
        NotificationCountRepository.update(counts)
    }
}
