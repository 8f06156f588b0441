/*
 * Reads the two primitive arguments of the calendar log registration screen, an Int subFilterId
 * and a Long timeInMillis, from a Bundle. Both are required, and a missing key throws
 * IllegalArgumentException before the object is built.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterActivityLogsInCalendarFragmentArgs(
    val subFilterId: Int,
    val timeInMillis: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarFragmentArgs {
            bundle.setClassLoader(RegisterActivityLogsInCalendarFragmentArgs::class.java.classLoader)
            val __subFilterId : Int
            if (bundle.containsKey("subFilterId")) {
                // getInt alone returns 0 for a missing key, so the containsKey check is what
                // separates an absent argument from a real value of 0.
                __subFilterId = bundle.getInt("subFilterId")
            } else {
                throw IllegalArgumentException("Required argument \"subFilterId\" is missing and does not have an android:defaultValue")
            }
            val __timeInMillis : Long
            if (bundle.containsKey("timeInMillis")) {
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue")
            }
            return RegisterActivityLogsInCalendarFragmentArgs(__subFilterId, __timeInMillis)
        }
    }
}
