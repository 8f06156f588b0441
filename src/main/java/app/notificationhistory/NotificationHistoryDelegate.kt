/*
 * Bundles the empty-list flag and the click callbacks for the adapter.
 */
package app.notificationhistory

data class NotificationHistoryDelegate(
    val isEmpty: Boolean,
    val onClickDelegate: NotificationHistoryActions
)
