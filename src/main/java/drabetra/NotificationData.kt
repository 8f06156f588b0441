/*
 * Carries the content and dismissal callback for one push notification.
 */
package drabetra

data class NotificationData(
    val title: String,
    val subtitle: String,
    val message: String?,
    val idPush: Int?,
    val isRead: Boolean,
    val listener: NotificationListener?
)
