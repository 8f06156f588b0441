/*
 * Rebuilds the screen's arguments from a navigation Bundle; a missing or null "title" makes
 * requireNotNull throw IllegalArgumentException.
 */
package parq

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class ParQArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParQArgs = ParQArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
