/*
 * Callback telling the caller that the notification dialog closed.
 */
package drabetra

interface NotificationListener {
    fun onDismissed()
}
