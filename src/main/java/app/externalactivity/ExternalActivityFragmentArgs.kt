/*
 * Holds the single required navigation argument for the external activity screen and rebuilds it
 * from a Bundle, throwing when the value cannot be produced.
 */
package app.externalactivity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ExternalActivityFragmentArgs(
	val bookingAction: BookingAction,
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ExternalActivityFragmentArgs {
			// The class loader is set before reading so the Bundle can restore the stored
			// BookingAction object.
			bundle.setClassLoader(ExternalActivityFragmentArgs::class.java.classLoader)
			val __bookingAction: BookingAction =
				if (bundle.containsKey("bookingAction")) {
					// The type check looks only at the class, so it gives the same answer on every
					// call, and the cast runs only after it passes.
					val bookingAction: BookingAction?
					if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
						Serializable::class.java.isAssignableFrom(BookingAction::class.java)
					) {
						bookingAction = bundle.get("bookingAction") as BookingAction?
					} else {
						throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}
					// A key that is present but holds null is rejected just like a missing key.
					if (bookingAction == null) {
						throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
					}
					bookingAction
				} else {
					throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
				}
			return ExternalActivityFragmentArgs(__bookingAction)
		}
	}
}
