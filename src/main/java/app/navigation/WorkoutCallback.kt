/*
 * Each observer answers one of WorkoutFragment's view-model events and works on the fragment's
 * views through their synthetic properties. ResponseObserver builds a new ExerciseListAdapter and
 * stores it as trainingHelper. The update and delete observers then change rows through that same
 * object, so they leave the list alone until a response has arrived. Each observer first clears
 * the loading indicator for its own request.
 */
package app.navigation

import android.view.View
import androidx.lifecycle.Observer
import app.adapters.multi.ResultScreenFragment
import app.exercise.actions.ExerciseListHeaderData
import app.workout.adapter.ExerciseListAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import kotlinx.android.synthetic.main.fragment_workout.*

/** WorkoutFragment's observers of its view model: the session's exercises, a finished workout, and an exercise changed or removed. */
class WorkoutCallback {

    /** Shows the session's exercises: header, one row per exercise and the add row. */
    class ResponseObserver(private val fragment: WorkoutFragment) : Observer<ArrayList<Exercise>> {
        /**
         * Stops the swipe spinner and hides the loading frame before anything else, whatever the
         * list holds.
         */
        override fun onChanged(exercises: ArrayList<Exercise>?) {
            fragment.swipe_refresh_exercise.isRefreshing = false
            fragment.frame_loading.visibility = View.GONE
            val settings = fragment.viewModel.settingsRepository
            // The header takes its image from the screen's urlWorkout argument. Its background
            // comes from the session's goal background, which is null when there is no session.
            val header = ExerciseListHeaderData(
                fragment.args.title,
                fragment.args.subtitle,
                fragment.args.urlWorkout,
                fragment.viewModel.workoutSession?.urlImageGoalBackground
            )
            // A null list becomes empty, so only the header and the add row show. Each emission
            // replaces the whole adapter, and with it any state the rows held.
            val adapter = ExerciseListAdapter(
                settings.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout,
                header,
                exercises ?: arrayListOf(),
                fragment.actionListener,
                settings.getRegionalConfiguration(),
                showOptions = true,
                readOnly = false
            )
            fragment.trainingHelper = adapter
            fragment.recycler_workout.adapter = adapter
            fragment.recycler_workout.visibility = View.VISIBLE
        }
    }

    /** The finish answer: 0 or more closes the workout once the member has seen it, -1 tells it failed. */
    class ProgressObserver(private val fragment: WorkoutFragment) : Observer<Int?> {
        override fun onChanged(result: Int?) {
            fragment.loadingUtil.dismiss()
            val data = ResultData()
            // Null counts as failure. For example, 0 shows the finished screen, while -1 or null
            // shows the error screen.
            if (result != null && result >= 0) {
                data.title = fragment.getString(R.string.txt_session_finished)
                data.listener1 = WorkoutFinishListener(fragment)
                data.closeAction = WorkoutFinishListener(fragment)
                // The screen can't be cancelled, and both its button and its close action go to
                // WorkoutFinishListener, so every way out of it runs that listener.
                data.cancelable = false
            } else {
                data.title = fragment.getString(R.string.txt_ops)
                data.subtitle = fragment.getString(R.string.msg_impossible_to_perform_the_action)
                data.level = LevelResultScreen.ERROR
            }
            // Both outcomes show under the same tag in the child fragment manager.
            ResultScreenFragment.newInstance(data).show(fragment.childFragmentManager, "DIALOG_FINISH_WORKOUT_TAG")
        }
    }

    /** An exercise validated or cancelled: its row shows the new state. */
    class UpdateExerciseObserver(private val fragment: WorkoutFragment) : Observer<Exercise?> {
        override fun onChanged(exercise: Exercise?) {
            fragment.loadingUtil.dismiss()
            exercise?.let { fragment.trainingHelper?.updateExercise(it) }
        }
    }

    /** An exercise deleted: its row goes. */
    class UpdateSelectedExerciseObserver(private val fragment: WorkoutFragment) : Observer<Exercise?> {
        override fun onChanged(exercise: Exercise?) {
            fragment.loadingUtil.dismiss()
            exercise?.let { fragment.trainingHelper?.removeExercise(it) }
        }
    }
}
