/*
 * Reads the session list screen's workout header id from its navigation Bundle.
 */
package app.obsalin.observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class ObsaLinSessionListFragmentArgs(
    val idWorkoutHeader: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinSessionListFragmentArgs {
            bundle.classLoader = ObsaLinSessionListFragmentArgs::class.java.classLoader
            // getInt returns 0 for a missing key, so without this check an absent argument would
            // silently become id 0.
            if (!bundle.containsKey("idWorkoutHeader")) {
                throw IllegalArgumentException("Required argument \"idWorkoutHeader\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinSessionListFragmentArgs(bundle.getInt("idWorkoutHeader"))
        }
    }
}
