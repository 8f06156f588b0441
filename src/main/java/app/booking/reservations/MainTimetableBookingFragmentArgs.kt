/*
 * Rebuilds the navigation argument that ActionToMainTimetableBooking writes. fromBundle returns
 * args with a null action when the key is absent. It throws UnsupportedOperationException when the
 * key is present but TimetableBookingAction is neither Parcelable nor Serializable.
 */
package app.booking.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class MainTimetableBookingFragmentArgs(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainTimetableBookingFragmentArgs {
            // Setting the class loader to this class's loader lets the bundle unparcel the app's
            // own TimetableBookingAction type.
            bundle.apply { classLoader = MainTimetableBookingFragmentArgs::class.java.classLoader }
            val __timetableBookingAction : TimetableBookingAction?
            if (bundle.containsKey("timetableBookingAction")) {
                if (!Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                    throw UnsupportedOperationException(TimetableBookingAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns the stored value untyped. A key that holds null still yields
                // null, and a value of another type makes the cast throw ClassCastException.
                __timetableBookingAction = bundle.get("timetableBookingAction") as TimetableBookingAction?
            } else {
                __timetableBookingAction = null
            }
            return MainTimetableBookingFragmentArgs(__timetableBookingAction)
        }
    }
}
