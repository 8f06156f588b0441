/*
 * Reads the Bundle's "title" into testName; a missing value makes requireNotNull throw
 * IllegalArgumentException with that message.
 */
package vo2args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class VO2TestFragmentArgs(@JvmField val testName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VO2TestFragmentArgs = VO2TestFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
