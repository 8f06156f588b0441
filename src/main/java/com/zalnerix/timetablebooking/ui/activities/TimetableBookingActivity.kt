/*
 * Opens a booking screen inside the activity's navigation host, using the booking action passed in
 * the intent. It reads that action from the activity's arguments, wraps it in a navigation
 * direction and navigates only if the host's current destination declares that direction's action;
 * otherwise the start destination stays on screen.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.TimetableBookingActivityArgs
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import app.booking.reservations.ActionToMainTimetableBooking

class TimetableBookingActivity:BaseActivity() {
    private val navArgs by navArgs<TimetableBookingActivityArgs>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timetable_booking)

        val navHostFragment =  supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        val direction = ActionToMainTimetableBooking(navArgs.timetableBookingAction)
        // NavDestination.getAction returns null for an action this destination does not declare,
        // so navigation is skipped rather than failing.
        navController.currentDestination?.getAction(direction.actionId)?.run {
            navController.navigate(direction)
        }
    }
}
