/*
 * Chooses which details screen the navigation host shows, based on the log type in the intent
 * arguments. Type 1 goes to session details with the two image URLs; any other type wraps the
 * exercise for the register screen. A missing session or exercise, or an action the current
 * destination does not declare, leaves the start destination shown.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import app.calendar.CalendarDetailsActivityArgs
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import app.navigation.args.ActionToRegisterLogsInCalendarDetailsFragment
import app.navigation.args.NavToCalendarSessionDetails

class CalendarDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_details)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        // Log type 1 opens the session details, any other type the exercise register
        if (navArgs.logType == 1) {
            // A null session means no navigation at all.
            navArgs.session?.let { session ->
                val direction = NavToCalendarSessionDetails(
                    session = session,
                    navArgs.urlImage, navArgs.urlImageBackground
                )
                // Navigation runs only if the current destination declares this action, so a
                // mismatched graph does not throw.
                navController.currentDestination?.getAction(direction.actionId)?.run {
                    navController.navigate(direction)
                }
            }
        } else {
            navArgs.exercise?.let { exercise ->
                val logRegister = RegisterInCalendarDetailsData(
                    exercise.idTypeWorkout,
                    exercise = exercise,
                    isSingleType = true
                )
                val direction = ActionToRegisterLogsInCalendarDetailsFragment(logRegister)
                navController.currentDestination?.getAction(direction.actionId)?.run {
                    navController.navigate(direction)
                }
            }
        }
    }

    /**
     * This delegate reads the intent extras lazily on first access, which is why it can be
     * declared after onCreate yet used inside it.
     */
    private val navArgs: CalendarDetailsActivityArgs by navArgs()
}
