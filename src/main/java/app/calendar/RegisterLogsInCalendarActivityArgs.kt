/*
 * Navigation arguments for the log registration screen carry one optional timestamp, with -1L
 * meaning none was given.
 */
package app.calendar

import android.os.Bundle
import app.clicks.BundleUtils
import androidx.navigation.NavArgs

data class RegisterLogsInCalendarActivityArgs(
    val timeInMillis: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsInCalendarActivityArgs {
            val __timeInMillis: Long
            if (BundleUtils.hasBundleKey(bundle, "bundle", RegisterLogsInCalendarActivityArgs::class.java, "timeInMillis")) {
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                // This matches the constructor default, so a missing key and a no-argument
                // construction give the same value.
                __timeInMillis = -1L
            }
            return RegisterLogsInCalendarActivityArgs(__timeInMillis)
        }
    }
}
