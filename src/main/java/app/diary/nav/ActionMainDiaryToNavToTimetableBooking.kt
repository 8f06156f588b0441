/*
 * Describes one navigation action that carries an optional TimetableBookingAction. The navigation
 * controller reads the action id and the argument bundle, and equality and hashing compare only
 * that single argument, so two instances with equal actions are interchangeable.
 */
package app.diary.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

class ActionMainDiaryToNavToTimetableBooking(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_diary_to_nav_to_timetable_booking

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on the declared class, not on the value, so a null argument is still
            // written under its key as a null Parcelable or Serializable. Parcelable is tried
            // first, and if the class is neither type, nothing is put and the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                result.putParcelable("timetableBookingAction", this.timetableBookingAction as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                result.putSerializable("timetableBookingAction", this.timetableBookingAction as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMainDiaryToNavToTimetableBooking) return false

        if (timetableBookingAction != other.timetableBookingAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timetableBookingAction?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ActionMainDiaryToNavToTimetableBooking(timetableBookingAction=$timetableBookingAction)"
    }
}
