/*
 * Turns a navigation Bundle into the screen's arguments; without a non-null "title",
 * requireNotNull throws IllegalArgumentException.
 */
package tracing

import android.os.Bundle
import androidx.navigation.NavArgs

/** The test screen's argument: its title ("title"). */
class TracingArgs(@JvmField val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracingArgs = TracingArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" })
    }
}
