/*
 * Describes the navigation action to the calendar details screen for registering logs, carrying
 * one RegisterInCalendarDetailsData under the key "data". getArguments packs it into a new Bundle
 * each time it is called. The key must match the one
 * RegisterActivityLogsInCalendarDetailsFragmentArgs reads back.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable

data class ActionToRegisterLogsInCalendarDetailsFragment(val data: RegisterInCalendarDetailsData) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_register_logs_in_calendar_details_fragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends only on the class, so it resolves the same way on every call.
            // Parcelable is tried first and Serializable second, and a class that is neither
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                result.putParcelable("data", data)
            } else if (Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(RegisterInCalendarDetailsData::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
