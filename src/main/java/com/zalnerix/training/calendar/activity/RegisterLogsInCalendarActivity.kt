/*
 * Sends the navigation host to the type register screen, passing along the time in milliseconds
 * from the intent arguments. It navigates only when the current destination declares the register
 * action.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import app.calendar.RegisterLogsInCalendarActivityArgs
import com.proyecto.sportlifeperu.R
import app.navigation.args.ActionToTypeRegisterFragment

class RegisterLogsInCalendarActivity :BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_logs_in_calendar)

        val navHostFragment =  supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val millis = navArgs.timeInMillis
        val direction = ActionToTypeRegisterFragment(millis)
        // Whether the action exists is checked by its resource id rather than through
        // direction.actionId.
        navController.currentDestination
            ?.getAction(R.id.action_to_type_register_fragment)
            ?.run {
                navController.navigate(direction)
            }

    }
    /**
     * Arguments are read lazily, on first access inside onCreate.
     */
    private val navArgs by navArgs<RegisterLogsInCalendarActivityArgs>()
}
