package app.diary.nav

import android.os.Bundle
import app.ui.binding.NavDirections
import com.proyecto.sportlifeperu.R

/**
 * Navigation action. scrollToContact is always written to the bundle and defaults to false.
 */
data class ActionToScrollCenterContact(
    val scrollToContact: Boolean = false
): NavDirections {
    override val actionId: Int = R.id.action_to_scroll_center_contact

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("scrollToContact", scrollToContact)
            return result
        }
}
