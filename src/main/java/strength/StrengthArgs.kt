/*
 * Reads the screen's arguments from a navigation Bundle; requireNotNull throws
 * IllegalArgumentException when "title" is missing or null.
 */
package strength

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class StrengthArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthArgs = StrengthArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
