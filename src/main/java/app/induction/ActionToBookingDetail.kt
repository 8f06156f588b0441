/*
 * Carries a BookingAction along the action_to_booking_detail navigation action. getArguments puts
 * it into a new Bundle under "bookingAction", the same key and encoding as
 * ActionShowBookingDetail, so both actions can feed InductionBookingDetailFragmentArgs.fromBundle.
 */
package app.induction

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToBookingDetail(
        val bookingAction: BookingAction
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_booking_detail

    /** @return A new `Bundle` containing the arguments stored in this `NavDirection`. */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Chooses the Bundle encoding from BookingAction's class, so the branch is fixed for every
        // call; if the class supports both, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putParcelable("bookingAction", this.bookingAction)
        } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putSerializable("bookingAction", this.bookingAction as Serializable)
        } else {
            throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
