/*
 * Navigation directions to the strength test, holding the title to pass along.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToStrengthTest(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            putString("title", title)
        }

    /**
     * navigate(this) follows this action id from the current destination.
     */
    override fun getActionId(): Int = R.id.nav_to_strength_test

}
