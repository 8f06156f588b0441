/*
 * Navigation directions to the blood pressure test, carrying only a screen title.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToBloodPressureTest(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            // NavController hands this bundle to the destination, so it gets the title under the
            // key "title".
            putString("title", title)
        }

    override fun getActionId(): Int = R.id.nav_to_blood_pressure_test

}
