/*
 * Describes a navigation step to the destination bound to action_show_booking_detail, carrying one
 * BookingAction. getArguments copies that action into a fresh Bundle under the key
 * "bookingAction", which InductionBookingDetailFragmentArgs.fromBundle reads back on the receiving
 * screen.
 */
package app.induction

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionShowBookingDetail(
        val bookingAction: BookingAction
) : NavDirections {
    override fun getActionId(): Int = R.id.action_show_booking_detail

    /** @return A new `Bundle` containing the arguments stored in this `NavDirection`. */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class BookingAction, not on the instance, so every
        // call takes the same branch; Parcelable is tried first and wins if the class is both.
        if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putParcelable("bookingAction", this.bookingAction)
        } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putSerializable("bookingAction", this.bookingAction as Serializable)
        } else {
            // Reached only when BookingAction is neither Parcelable nor Serializable, so no Bundle
            // is returned.
            throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
