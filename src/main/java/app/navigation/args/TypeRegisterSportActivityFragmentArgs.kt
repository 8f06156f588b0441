/*
 * Reads back the single Long "timeInMillis" that ActionToTypeRegisterFragment stores. The key is
 * required, and its absence throws IllegalArgumentException instead of producing a default time.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class TypeRegisterSportActivityFragmentArgs(
    val timeInMillis: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TypeRegisterSportActivityFragmentArgs {
            bundle.setClassLoader(TypeRegisterSportActivityFragmentArgs::class.java.classLoader)
            val __timeInMillis : Long
            // getLong would return 0 for a missing key, which would look like a real time at the
            // epoch. The containsKey check turns that case into an error.
            if (bundle.containsKey("timeInMillis")) {
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue")
            }
            return TypeRegisterSportActivityFragmentArgs(__timeInMillis)
        }
    }
}
