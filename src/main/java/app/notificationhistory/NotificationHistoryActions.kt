/*
 * Callbacks the history adapter invokes for back, show more, mark-all-read and notification taps.
 */
package app.notificationhistory

import com.zalnerix.common.entities.api.notifications.PushNotification

interface NotificationHistoryActions {
    fun onBack()
    fun onShowMore()
    fun onMarkAllAsRead()
    fun onNotificationClicked(notification: PushNotification)
}
