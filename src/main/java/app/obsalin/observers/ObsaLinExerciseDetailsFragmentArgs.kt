/*
 * Reads the exercise details screen's navigation argument back out of the Bundle written by
 * ActionToObsaLinListExerciseDetails. It fails fast when the key is missing, when the value is
 * null, or when the type cannot be stored in a Bundle.
 */
package app.obsalin.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import java.io.Serializable

data class ObsaLinExerciseDetailsFragmentArgs(
    val exerciseInfo: ObsaLinExerciseDetailsInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseDetailsFragmentArgs {
            // Lets the bundle unparcel ObsaLinExerciseDetailsInfo with this app's class
            // loader.
            bundle.classLoader = ObsaLinExerciseDetailsFragmentArgs::class.java.classLoader
            // Checking for the key separately from the value tells a missing argument apart from
            // one explicitly stored as null, which the later check reports with its own message.
            if (!bundle.containsKey("exerciseInfo")) {
                throw IllegalArgumentException("Required argument \"exerciseInfo\" is missing and does not have an android:defaultValue")
            }
            // The cast is to a nullable type so that a stored null passes through to the check
            // below; a value of any other type throws ClassCastException here.
            val exerciseInfo: ObsaLinExerciseDetailsInfo? = when {
                Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java) ->
                    bundle["exerciseInfo"] as ObsaLinExerciseDetailsInfo?
                else -> throw UnsupportedOperationException(
                    ObsaLinExerciseDetailsInfo::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (exerciseInfo == null) {
                throw IllegalArgumentException("Argument \"exerciseInfo\" is marked as non-null but was passed a null value.")
            }
            return ObsaLinExerciseDetailsFragmentArgs(exerciseInfo)
        }
    }
}
