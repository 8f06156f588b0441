/*
 * Reads "title" from the navigation bundle into headerData, so the key and property names differ;
 * a missing value throws IllegalArgumentException.
 */
package app.weighthistory.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The weighing history's argument: its title ("title"), shown in the list's header. */
class WeightHistoryArgs(@JvmField val headerData: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightHistoryArgs =
            WeightHistoryArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
