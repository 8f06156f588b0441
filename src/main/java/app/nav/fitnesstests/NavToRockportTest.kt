/*
 * Navigation directions to the Rockport test, carrying a title argument.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToRockportTest(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            // Being a data class, two instances with the same title are equal.
            putString("title", title)
        }

    override fun getActionId(): Int = R.id.nav_to_rockport_test

}
