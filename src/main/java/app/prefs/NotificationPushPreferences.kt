/*
 * Opens a private store and names three keys, for push, message and id, which callers access
 * through prefs.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class NotificationPushPreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("NOTIFICATION_PUSH_DATA_PREFERENCES", Context.MODE_PRIVATE)

    val pushKey = "NOTIFICATION_PUSH"
    val messageKey = "NOTIFICATION_MESSAGE"
    val idKey = "NOTIFICATION_ID"
}
