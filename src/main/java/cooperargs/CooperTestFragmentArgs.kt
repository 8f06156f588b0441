/*
 * Reads the test screen's title from a navigation argument bundle.
 */
package cooperargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class CooperTestFragmentArgs(@JvmField val testName: String) : NavArgs {
    companion object {
        /**
         * fromBundle throws IllegalArgumentException when the bundle has no title string;
         * JvmStatic lets Java code call it on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestFragmentArgs = CooperTestFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
