/*
 * Reads the required bookingAction navigation argument out of a Bundle. fromBundle first confirms
 * through BundleUtils.hasBundleKey that the key is present. It then casts the stored value,
 * provided BookingAction is Parcelable or Serializable. Every other path throws instead of
 * returning.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.clicks.BundleUtils
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class NavZenviTroArgs(
    val bookingAction: BookingAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavZenviTroArgs {
            val __bookingAction : BookingAction?
            if (BundleUtils.hasBundleKey(bundle, "bundle", NavZenviTroArgs::class.java, "bookingAction")) {
                // This tests the class rather than the value, so it gives the same answer on every
                // call; if BookingAction were neither, every call would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                    if (__bookingAction == null) {
                        throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a missing key always throws
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            return NavZenviTroArgs(__bookingAction)
        }
    }
}
