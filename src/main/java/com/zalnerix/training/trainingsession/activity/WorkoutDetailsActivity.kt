/*
 * Hosts a navigation graph and, on creation, unpacks the workout details data it was launched with
 * into the action to the workout details screen, then navigates there. The executions and series
 * lists are turned into arrays because the generated action takes arrays. The layout must hold a
 * NavHostFragment with id fragmentNavHost, or the cast throws.
 */
package com.zalnerix.training.trainingsession.activity

import app.training.WorkoutDetailsActivityArgs
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import workoutdetails.ActionToWorkoutDetails

class WorkoutDetailsActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent's extras on first use in onCreate.
     */
    private val args: WorkoutDetailsActivityArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_details)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val direction = ActionToWorkoutDetails(
            title = args.workoutDetailsData.title,
            exercise = args.workoutDetailsData.exercise,
            executions = args.workoutDetailsData.executions.toTypedArray(),
            series = args.workoutDetailsData.series.toTypedArray(),
            isEditable = args.workoutDetailsData.isEditable,
            hideValidate = args.workoutDetailsData.hideValidate,
            hideEditCompontents = args.workoutDetailsData.hideEditCompontents
        )
        // Solo navega si el destino actual define la acción
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            // Guarded because navigate throws for an action the current destination lacks, which
            // can be the case when a recreated activity restores a back stack that has already
            // moved past the start destination.
            navController.navigate(direction)
        }
    }

}
