/*
 * Navigation action to the notification history destination that packs the push id and the
 * optional message into a Bundle.
 */
package notifications.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionToNotificationHistory(
    val idPush: Int,
    val message: String?
) : NavDirections {
    /**
     * The keys idPush and message must match those NotificationHistoryFragmentArgs.fromBundle
     * reads; a null message is still written, so the key is present.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("idPush", this.idPush)
            result.putString("message", this.message)
            return result
    }

    override fun getActionId(): Int = R.id.action_to_notification_history
}
