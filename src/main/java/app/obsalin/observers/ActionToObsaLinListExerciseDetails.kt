/*
 * Builds the navigation action that opens one exercise's details: getArguments packs the exercise
 * info into a Bundle that ObsaLinExerciseDetailsFragmentArgs.fromBundle reads back, and
 * loadEditSerieData later builds its series list from that info.
 */
package app.obsalin.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import java.io.Serializable

/**
 * Navigation action that stores the exercise info under "exerciseInfo".
 * ObsaLinExerciseDetailsFragmentArgs.fromBundle requires that same key.
 */
data class ActionToObsaLinListExerciseDetails(

    val exerciseInfo: ObsaLinExerciseDetailsInfo

) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_self_training_list_exercise_details

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable wins over Serializable when the type implements both. The check is on the
            // declared class rather than the instance, so the branch is the same on every call and
            // never depends on the exercise passed in.
            if (Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putParcelable("exerciseInfo", this.exerciseInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putSerializable("exerciseInfo", this.exerciseInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ObsaLinExerciseDetailsInfo::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
