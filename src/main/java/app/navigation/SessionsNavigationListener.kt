/*
 * Turns a tap on a list of past sessions into navigation to the workout details screen. The
 * exercise, executions and both flags are taken from the hosting fragment's navigation arguments.
 * The tapped list becomes the series array, and hideValidate is always false.
 */
package app.navigation

import androidx.navigation.NavDirections
import app.workout.adapter.SessionHistoryListener
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment

class SessionsNavigationListener(private val fragment: HistoricalSessionsFragment) :
    SessionHistoryListener {
    override fun onSessionsSelected(
        exercise: Exercise,
        sessionHistoryList: ArrayList<HistoricalSession>
    ) {
        val navController = fragment.navController

        val action: NavDirections =
            NavigateToWorkoutDetailsFragment(
                exercise = fragment.getNavArgs().exercise,
                title = fragment.getNavArgs().exercise.exercise,
                series = sessionHistoryList.toTypedArray(),
                executions = fragment.getNavArgs().executions,
                isEditable = fragment.getNavArgs().isEditable,
                hideValidate = false,
                hideEditComponents = fragment.getNavArgs().hideEditComponents
            )

        // Navigate only when the current destination knows this action
        val destination = navController.currentDestination
        // currentDestination can be null, and getAction returns null when the destination lacks
        // this action. Either case skips navigate, which would otherwise throw for an unknown
        // action.
        destination?.getAction(action.actionId)?.let { navController.navigate(action) }
    }
}
