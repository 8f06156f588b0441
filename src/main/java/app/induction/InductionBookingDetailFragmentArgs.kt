/*
 * Rebuilds the booking detail arguments from the Bundle written by either booking detail
 * navigation action. It checks, in order, that the key exists, that BookingAction can be stored in
 * a Bundle at all, and that the stored value is not null, and it throws at the first check that
 * fails. Only then does it wrap the action.
 */
package app.induction

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable
import androidx.navigation.NavArgs

data class InductionBookingDetailFragmentArgs(
        val bookingAction: BookingAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InductionBookingDetailFragmentArgs {
            // Set before reading so the app's BookingAction class can be resolved during
            // unmarshalling.
            bundle.classLoader = InductionBookingDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bookingAction")) {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BookingAction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(BookingAction::class.java)
            ) {
                throw UnsupportedOperationException(BookingAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Reads the raw value and casts it; a value of another type throws ClassCastException,
            // and a null value fails through the elvis branch.
            val __bookingAction = bundle.get("bookingAction") as BookingAction?
                    ?: throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
            return InductionBookingDetailFragmentArgs(__bookingAction)
        }
    }

}
