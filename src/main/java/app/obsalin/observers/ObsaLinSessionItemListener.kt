/*
 * Turns taps on the session list into navigation. A clicked session becomes an ObsaLinWorkoutInfo
 * carrying the header id, a numbered title, the goal background and all its exercises, which is
 * passed to ActionToObsaLinListExercise; back defers to the activity.
 */
package app.obsalin.observers

import training.TrainingActions
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment

class ObsaLinSessionItemListener(
    private val fragment: ObsaLinSessionListFragment,
    private val session: WorkoutSession
) :
    TrainingActions {
    override fun onSessionClicked(position: Int) {
        // position must be a valid index into session.sessions, or this throws
        // IndexOutOfBoundsException.
        val currentSession = session.sessions[position]
        val navController = fragment.navController
        val direction = ActionToObsaLinListExercise(
            ObsaLinWorkoutInfo(
                fragment.args.idWorkoutHeader,
                "",
                fragment.getString(
                    R.string.txt_sessions_enumerator,
                    currentSession.numberSession
                ),
                session.imageGoalBackground,
                session.urlImageGoalBackground,
                arrayListOf<Exercise>().apply {
                    // Exercises are kept in workout order: warm-up first, then the main part, then
                    // calm-down.
                    addAll(currentSession.warmUpPart)
                    addAll(currentSession.mainPart)
                    addAll(currentSession.calmDownPart)
                }
            )
        )
        // Navigate only when the action is available from the current destination
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            // navigate would throw IllegalArgumentException if the current destination had no such
            // action.
            navController.navigate(direction)
        }
    }

    override fun onBack() {
        // Does nothing when the fragment is detached and activity is null.
        fragment.activity?.onBackPressed()
    }
}
