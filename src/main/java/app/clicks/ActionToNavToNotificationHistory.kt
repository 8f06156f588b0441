/*
 * Navigation action that passes a push id and a message. When none are given, it sends an idPush
 * of -1 and a null message.
 */
package app.clicks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionToNavToNotificationHistory(
  val idPush: Int = -1,
  val message: String? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_nav_to_notification_history

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("idPush", idPush)
      result.putString("message", message)
      return result
    }
}
