/*
 * Carries one long, timeInMillis, to the register-log action; when the caller gives none, -1 is
 * put in the bundle.
 */
package app.profile.progress

import android.os.Bundle

import com.proyecto.sportlifeperu.R

import androidx.navigation.NavDirections

data class NavToRegisterLogActivity(
            val timeInMillis: Long=-1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.nav_to_register_log_activity
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("timeInMillis", this@NavToRegisterLogActivity.timeInMillis)
            return result
        }
    }
