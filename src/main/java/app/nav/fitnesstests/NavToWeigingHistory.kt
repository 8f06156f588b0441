/*
 * Navigation directions to the weighing history screen, sending a title.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToWeighingHistory(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            putString("title", title)
        }

    /**
     * This action id must exist in the current navigation graph, or navigate throws.
     */
    override fun getActionId(): Int = R.id.nav_to_weiging_history

}
