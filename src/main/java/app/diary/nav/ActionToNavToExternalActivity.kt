/*
 * Describes the navigation action to the external activity destination. It carries a required
 * BookingAction, which getArguments stores under the bookingAction key.
 */
package app.diary.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ActionToNavToExternalActivity(
    val bookingAction: BookingAction
): NavDirections {
    override fun getActionId(): Int = R.id.action_to_nav_to_external_activity

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The receiving side must read the value with the same key. The branch depends only on
            // the BookingAction class, not on the instance, and a class that is neither Parcelable
            // nor Serializable throws here.
            if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putParcelable("bookingAction", bookingAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putSerializable("bookingAction", bookingAction as Serializable)
            } else {
                throw UnsupportedOperationException(BookingAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
