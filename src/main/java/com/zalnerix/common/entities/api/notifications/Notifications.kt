/*
 * Notification history, paged: each item is a day (dateSent) with the pushes sent on it, each
 * carrying its read flag.
 */
package com.zalnerix.common.entities.api.notifications

/** One page of the member's notifications, grouped by the day they were sent. */
class NotificationsHistoryList : ArrayList<NotificationsHistoryItem>()

data class NotificationsHistoryItem(
    val dateSent: String,
    val push: List<PushNotification>
)

data class PushNotification(
    val idPush: Int,
    val message: String?,
    val isRead: Boolean,
    val dateSent: String
)
