package app.profile.progress

import android.os.Bundle

import com.proyecto.sportlifeperu.R

import z0.w_2 as NavDirections

data class NavToRegisterLogActivity(
            val timeInMillis: Long=-1
    ) : NavDirections {
        val actionId = R.id.nav_to_register_log_activity
        override fun b(): Int = actionId
        override fun a(): Bundle {
            val result = Bundle()
            result.putLong("timeInMillis", this@NavToRegisterLogActivity.timeInMillis)
            return result
        }
    }
