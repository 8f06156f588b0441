/*
 * Holds the push notification preferences and defines no methods.
 */
package app.repository2

import android.content.Context
import app.prefs.NotificationPushPreferences

class NotificationPushRepository(
    context: Context,
    val notificationPushPreferences: NotificationPushPreferences
) {
}
