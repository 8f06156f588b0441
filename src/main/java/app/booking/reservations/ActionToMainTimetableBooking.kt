/*
 * Navigation directions that carry an optional TimetableBookingAction to the destination bound to
 * R.id.action_to_mainTimetableBooking. getArguments stores the action under the key
 * "timetableBookingAction", and MainTimetableBookingFragmentArgs.fromBundle reads it back from
 * that key. equals, hashCode and toString all depend only on that one value.
 */
package app.booking.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

class ActionToMainTimetableBooking(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavDirections {

    override fun getActionId(): Int = R.id.action_to_mainTimetableBooking

    override fun getArguments(): Bundle
        {
            val bundle = Bundle()
            // Both type checks have a fixed result, so the Parcelable branch wins whenever it
            // applies. A null action is still stored under the key. If TimetableBookingAction is
            // neither Parcelable nor Serializable, the bundle is returned empty and fromBundle
            // then yields a null action.
            if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java)
            ) {
                bundle.putParcelable("timetableBookingAction", timetableBookingAction)
            } else if (Serializable::class.java.isAssignableFrom(
                    TimetableBookingAction::class.java
                )
            ) {
                bundle.putSerializable("timetableBookingAction", timetableBookingAction as Serializable?)
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToMainTimetableBooking) {
            return false
        }
        if (timetableBookingAction == null) {
            if (other.timetableBookingAction != null) return false
        } else if (timetableBookingAction != other.timetableBookingAction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null action hashes to 0, which matches equals treating two null actions as equal.
        val result = timetableBookingAction?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return ("ActionToMainTimetableBooking(timetableBookingAction=" + timetableBookingAction
                + ")")
    }
}
