/*
 * Builds the same navigation action, key and Bundle as
 * ActionToRegisterLogsInCalendarDetailsFragment, including the same action id. Because it is a
 * separate data class, an instance of one never equals an instance of the other, even when both
 * hold the same data.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable

data class ActionToRegisterLogsInCalendarDetailsFragmentAlt(val data: RegisterInCalendarDetailsData) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_register_logs_in_calendar_details_fragment
    override fun getArguments(): Bundle {
            val result = Bundle()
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

    /**
     * Prints the name of the sibling class, so in logs this action cannot be told apart from
     * ActionToRegisterLogsInCalendarDetailsFragment.
     */
    override fun toString(): String = "ActionToRegisterLogsInCalendarDetailsFragment(data=$data)"
}
