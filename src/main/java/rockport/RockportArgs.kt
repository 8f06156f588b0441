/*
 * Builds the screen's arguments from a navigation Bundle; when "title" is absent or null,
 * requireNotNull throws IllegalArgumentException.
 */
package rockport

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class RockportArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportArgs = RockportArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
