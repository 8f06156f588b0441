/*
 * Reads the exercise list screen's workout argument from the Bundle built by
 * ActionToObsaLinListExercise. It sets the class loader first, then rejects a missing key, a null
 * value, or a type that is neither Parcelable nor Serializable.
 */
package app.obsalin.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import java.io.Serializable

data class ObsaLinExerciseListFragmentArgs(

    val workoutInfo: ObsaLinWorkoutInfo,

    ) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseListFragmentArgs {
            // Lets the bundle unparcel ObsaLinWorkoutInfo with this app's class loader.
            bundle.classLoader = ObsaLinExerciseListFragmentArgs::class.java.classLoader
            // A key that is present but holds a null value passes this check and is rejected
            // further down with its own message.
            if (!bundle.containsKey("workoutInfo")) {
                throw IllegalArgumentException("Required argument \"workoutInfo\" is missing and does not have an android:defaultValue")
            }
            // The nullable cast lets a stored null reach the null check; a value of any other
            // class throws ClassCastException instead.
            val workoutInfo: ObsaLinWorkoutInfo? = when {
                Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java) ->
                    bundle["workoutInfo"] as ObsaLinWorkoutInfo?
                else -> throw UnsupportedOperationException(
                    ObsaLinWorkoutInfo::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (workoutInfo == null) {
                throw IllegalArgumentException("Argument \"workoutInfo\" is marked as non-null but was passed a null value.")
            }
            return ObsaLinExerciseListFragmentArgs(workoutInfo)
        }
    }
}
