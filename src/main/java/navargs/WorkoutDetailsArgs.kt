package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * The exercise details screen's arguments, as both ways in write them (workoutdetails.ActionToWorkoutDetails from a
 * session, NavigateToWorkoutDetailsFragment from the history): the series under "series" are past sessions only when
 * they come from the history.
 */
data class WorkoutDetailsArgs(
    val exercise: Exercise,
    val title: String?,
    val executions: Array<Execution>,
    val historicalSessions: Array<HistoricalSession>,
    val readOnly: Boolean,
    val historyHidden: Boolean
) : NavArgs {
    /** Opened from the history, to show one of its past sessions. */
    val fromHistory: Boolean get() = historicalSessions.isNotEmpty()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsArgs {
            bundle.classLoader = WorkoutDetailsArgs::class.java.classLoader
            val exercise = bundle.getParcelable<Exercise>("exercise")
                ?: throw IllegalArgumentException("Required argument \"exercise\" is missing")
            return WorkoutDetailsArgs(
                exercise,
                bundle.getString("title"),
                bundle.getParcelableArray("executions")?.filterIsInstance<Execution>()?.toTypedArray() ?: arrayOf(),
                bundle.getParcelableArray("series")?.filterIsInstance<HistoricalSession>()?.toTypedArray() ?: arrayOf(),
                !bundle.getBoolean("isEditable", true),
                bundle.getBoolean("hideValidate")
            )
        }
    }
}
