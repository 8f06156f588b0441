/*
 * Reads the notification history destination's arguments back out of a Bundle, requiring both the
 * idPush and the message keys.
 */
package notifications.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import app.clicks.BundleUtils

data class NotificationHistoryFragmentArgs(
    val idPush: Int,
    val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryFragmentArgs {
            // The idPush presence check is delegated to BundleUtils.hasBundleKey; when it reports
            // false, the else branch below throws instead of falling back to a default.
            val hasIdPush: Boolean
            if (BundleUtils.hasBundleKey(bundle, "bundle", NotificationHistoryFragmentArgs::class.java, "idPush")) {
                hasIdPush = true
            } else {
                hasIdPush = false
            }

            val idPush: Int
            if (hasIdPush) {
                idPush = bundle.getInt("idPush")
                // Only the key's presence is enforced, not a non-null value: a Bundle with idPush
                // 7 and message mapped to null yields args (7, null), while one lacking the
                // message key throws.
                val message = if (bundle.containsKey("message")) {
                    bundle.getString("message")
                } else {
                    throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
                }

                return NotificationHistoryFragmentArgs(idPush, message)
            } else {
                throw IllegalArgumentException("Required argument \"idPush\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
