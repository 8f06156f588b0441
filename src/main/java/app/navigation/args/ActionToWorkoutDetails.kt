/*
 * Navigation action to the workout details screen that places one WorkoutDetailsData into a new
 * Bundle under "workoutDetailsData" on every getArguments call. The action id comes from the app's
 * generated R resources.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable

data class ActionToWorkoutDetails(val workoutDetailsData: WorkoutDetailsData) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_workout_details
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is preferred when the class supports it. Serializable is the fallback,
            // and a class with neither makes getArguments throw rather than return a Bundle that
            // lacks the argument.
            if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putParcelable("workoutDetailsData", workoutDetailsData)
            } else if (Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putSerializable("workoutDetailsData", workoutDetailsData as Serializable)
            } else {
                throw UnsupportedOperationException(WorkoutDetailsData::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

}
