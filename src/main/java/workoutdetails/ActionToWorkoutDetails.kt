/*
 * Packs the exercise details screen's arguments for Navigation: getActionId names the navigation
 * action, and getArguments writes each constructor value into a new Bundle.
 */
package workoutdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * From WorkoutDetailsActivity's blank start to the exercise details screen: the activity's
 * WorkoutDetailsData, each value under its own key.
 */
class ActionToWorkoutDetails(
    val title: String?,
    val exercise: Exercise,
    val executions: Array<Execution>,
    val series: Array<EditSerie>,
    val isEditable: Boolean,
    val hideValidate: Boolean,
    val hideEditCompontents: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_workout_details

    override fun getArguments(): Bundle {
        // The keys must equal the argument names the destination reads. A null title is stored as
        // a null String, while the arrays go in as Parcelable arrays.
        val result = Bundle()
        result.putString("title", title)
        result.putParcelable("exercise", exercise)
        result.putParcelableArray("executions", executions)
        result.putParcelableArray("series", series)
        result.putBoolean("isEditable", isEditable)
        result.putBoolean("hideValidate", hideValidate)
        result.putBoolean("hideEditCompontents", hideEditCompontents)
        return result
    }
}
