/*
 * Navigation action to the type-register screen that passes one Long time in milliseconds under
 * "timeInMillis", which TypeRegisterSportActivityFragmentArgs reads back.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionToTypeRegisterFragment(val timeInMillis: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_type_register_fragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("timeInMillis", timeInMillis)
            return result
        }
}
