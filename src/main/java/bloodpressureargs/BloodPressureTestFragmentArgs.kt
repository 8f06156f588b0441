/*
 * Reads "title" into testName; a missing or null value makes requireNotNull throw
 * IllegalArgumentException.
 */
package bloodpressureargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class BloodPressureTestFragmentArgs(@JvmField val testName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureTestFragmentArgs = BloodPressureTestFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
