package flexibilityargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class FlexibilityTestFragmentArgs(@JvmField val testName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlexibilityTestFragmentArgs = FlexibilityTestFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
