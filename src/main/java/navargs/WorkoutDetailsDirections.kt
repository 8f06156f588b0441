package navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution

/** The actions that leave the exercise details screen. */
object WorkoutDetailsDirections {
    /** To the exercise's history, with the keys HistoricalSessionsFragmentArgs reads. */
    fun actionToExercise(exercise: Exercise, executions: Array<Execution>, readOnly: Boolean, fromHistory: Boolean): NavDirections =
        object : NavDirections {
            override fun getActionId(): Int = R.id.action_to_historical_sessions

            override fun getArguments(): Bundle = Bundle().apply {
                putParcelable("exercise", exercise)
                putParcelableArray("executions", executions)
                putBoolean("isEditable", !readOnly)
                putBoolean("hideEditComponents", fromHistory)
            }
        }
}
