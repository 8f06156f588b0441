/*
 * Reads "title" from the navigation bundle; a missing or null value makes requireNotNull throw
 * IllegalArgumentException.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class MicrofitArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MicrofitArgs = MicrofitArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
