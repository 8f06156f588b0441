package measurementsargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class MeasurementsFragmentArgs(@JvmField val testName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsFragmentArgs = MeasurementsFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
