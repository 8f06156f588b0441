/*
 * A navigation action with a fixed destination id. Each getArguments call builds a new Bundle
 * under the keys subFilterId and timeInMillis, which the logs screen must read under those same
 * names.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

/**
 * From the type choice to the list of classes or sports to log: the keys RegisterActivityLogsInCalendarFragmentArgs reads.
 */
data class ToRegisterLogsAction(val subFilterId: Int, val timeInMillis: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_register_logs_in_calendar_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("subFilterId", subFilterId)
            result.putLong("timeInMillis", timeInMillis)
            return result
        }
}
