/*
 * Recovers the single non-null RegisterInCalendarDetailsData that either
 * ActionToRegisterLogsInCalendarDetailsFragment action stores under "data". fromBundle returns an
 * instance only when the key exists, the class is Parcelable or Serializable, and the stored value
 * is non-null. Every other case throws, with IllegalArgumentException for a missing key or a null
 * value.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable

data class RegisterActivityLogsInCalendarDetailsFragmentArgs(
    val `data`: RegisterInCalendarDetailsData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarDetailsFragmentArgs {
            // The app's class loader must be in place before bundle.get below so that a parcelled
            // value can be turned back into RegisterInCalendarDetailsData.
            bundle.setClassLoader(RegisterActivityLogsInCalendarDetailsFragmentArgs::class.java.classLoader)
            val __data : RegisterInCalendarDetailsData?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                    // The cast is unchecked only for null. A value of another type under "data"
                    // throws ClassCastException here.
                    __data = bundle.get("data") as RegisterInCalendarDetailsData?
                } else {
                    throw UnsupportedOperationException(RegisterInCalendarDetailsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast to a nullable type lets null through, so the non-null contract is
                // enforced by this explicit check.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return RegisterActivityLogsInCalendarDetailsFragmentArgs(__data)
        }
    }
}
