/*
 * Describes the navigation action to the center contact destination, passing a scrollToContact
 * flag that defaults to false and is always written to the Bundle, even when false.
 */
package app.diary.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionToScrollCenterContact(
    val scrollToContact: Boolean = false
): NavDirections {
    override fun getActionId(): Int = R.id.action_to_scroll_center_contact

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("scrollToContact", scrollToContact)
            return result
        }
}
