/*
 * Packs a push id and an optional message into the bundle of a navigation action toward
 * notification history, and uses both values for equality, hash and text form.
 */
package app.diary.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

class ActionNavToNotificationHistory(
    val idPush: Int,
    val message: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_to_notification_history

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("idPush", this.idPush)
            result.putString("message", this.message)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionNavToNotificationHistory) return false

        if (idPush != other.idPush) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idPush
        // This uses the usual multiply-by-31 combination: with idPush 2 and a null message, the
        // hash is 31*2+0 = 62.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionNavToNotificationHistory(" +
            "idPush=$idPush, " +
            "message=$message" +
            ")"
    }
}
