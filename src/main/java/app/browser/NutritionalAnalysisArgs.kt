/*
 * Navigation arguments, read from the Bundle a destination receives.
 */
package app.browser

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class NutritionalAnalysisArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionalAnalysisArgs = NutritionalAnalysisArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
