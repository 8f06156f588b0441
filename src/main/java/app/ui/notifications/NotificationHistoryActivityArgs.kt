/*
 * Rebuilds the notification history arguments from a Bundle, using -1 for idPush and null for
 * message when their keys are absent.
 */
package app.ui.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationHistoryActivityArgs(
	val idPush: Int = -1,
	val message: String? = null,
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): NotificationHistoryActivityArgs {
			bundle.setClassLoader(NotificationHistoryActivityArgs::class.java.classLoader)
			val __idPush: Int =
				if (bundle.containsKey("idPush")) {
					bundle.getInt("idPush")
				} else {
					-1
				}
			val __message: String?
			__message = if (bundle.containsKey("message")) {
				bundle.getString("message")
			} else {
				null
			}
			return NotificationHistoryActivityArgs(__idPush, __message)
		}
	}
}
