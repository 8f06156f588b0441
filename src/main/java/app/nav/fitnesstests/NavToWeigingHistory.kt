package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToWeigingHistory(
    val title: String
): NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
        }

    /**
     * The spelling "weiging" must match the action id in the navigation resources.
     */
    override val actionId: Int = R.id.nav_to_weiging_history

}
