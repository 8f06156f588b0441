package app.nav.fitnesstests

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavToNutritionalAnalysisTest(
    val title: String
): NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            // The key "title" must match the argument name the destination reads.
            putString("title", title)
        }

    override val actionId: Int = R.id.nav_to_nutritional_analysis_test

}
