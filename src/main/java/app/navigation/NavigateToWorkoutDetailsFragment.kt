/*
 * Packs the arguments for moving to the workout details screen into a Bundle under keys that match
 * the property names. SessionsNavigationListener builds it from the historical sessions arguments
 * plus the sessions the user chose.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class NavigateToWorkoutDetailsFragment(
    val exercise: Exercise,
    val title: String,
    val executions: Array<Execution>,
    val series: Array<HistoricalSession>,
    val isEditable: Boolean,
    val hideValidate: Boolean,
    val hideEditComponents: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_workout_details_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // exercise is stored as a Parcelable if its class implements Parcelable, otherwise as
            // a Serializable. A class that is neither makes getArguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putParcelable("exercise", this.exercise as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putSerializable("exercise", this.exercise as Serializable)
            } else {
                throw java.lang.UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("title", this.title)
            // Both arrays go in with putParcelableArray, so the reading side must cast each
            // element back, as HistoricalSessionsFragmentArgs does for executions.
            result.putParcelableArray("executions", this.executions)
            result.putParcelableArray("series", this.series)
            result.putBoolean("isEditable", this.isEditable)
            result.putBoolean("hideValidate", this.hideValidate)
            result.putBoolean("hideEditComponents", this.hideEditComponents)
            return result
        }
}
