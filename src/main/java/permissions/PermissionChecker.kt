/*
 * Forwards to ActivityCompat, which answers for the given activity and permission; the object
 * keeps no state.
 */
package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Whether the system asks the app to explain a runtime permission before requesting it again. */
object PermissionChecker {
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
