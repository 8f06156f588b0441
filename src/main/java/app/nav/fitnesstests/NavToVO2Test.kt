/*
 * Navigation directions to the VO2 test, passing a title argument.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToVO2Test(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            putString("title", title)
        }

    /**
     * The id spelling must match the action declared in the graph resource.
     */
    override fun getActionId(): Int = R.id.nav_to_vO2_test

}
