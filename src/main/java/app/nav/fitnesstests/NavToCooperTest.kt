/*
 * Navigation directions to the Cooper test, passing a title as their single argument.
 */
package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToCooperTest(
    val title: String
): NavDirections {

    override fun getArguments(): Bundle =
            Bundle().apply {
            // The key "title" is the name the destination uses to read the title back.
            putString("title", title)
        }

    override fun getActionId(): Int = R.id.nav_to_cooper_test

}
