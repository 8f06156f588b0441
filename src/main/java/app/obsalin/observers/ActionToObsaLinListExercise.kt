/*
 * Builds the navigation action that opens the exercise list for one workout: getArguments packs
 * the workout into a Bundle, and ObsaLinExerciseListFragmentArgs.fromBundle unpacks it on the
 * destination side.
 */
package app.obsalin.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import java.io.Serializable

/**
 * Navigation action that stores the workout info under "workoutInfo".
 * ObsaLinExerciseListFragmentArgs.fromBundle requires that same key.
 */
data class ActionToObsaLinListExercise(
    val workoutInfo: ObsaLinWorkoutInfo,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_self_training_list_exercise

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable. The test looks only at the declared class, not the instance, so every
            // call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                result.putParcelable("workoutInfo", this.workoutInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                result.putSerializable("workoutInfo", this.workoutInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ObsaLinWorkoutInfo::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
