/*
 * Holds the single argument of the workout details screen and rebuilds it from a Bundle.
 * fromBundle requires a non-null WorkoutDetailsData under "workoutDetailsData". It throws
 * IllegalArgumentException when the key is missing or maps to null.
 */
package app.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable

data class WorkoutDetailsActivityArgs(
    val workoutDetailsData: WorkoutDetailsData
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsActivityArgs {
            // The loader must be set before get, or unparceling WorkoutDetailsData may fail to
            // resolve its class.
            bundle.setClassLoader(WorkoutDetailsActivityArgs::class.java.classLoader)
            val __workoutDetailsData : WorkoutDetailsData?
            if (bundle.containsKey("workoutDetailsData")) {
                if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java) ||
                    Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)
                ) {
                    // A value of a different type under this key throws ClassCastException at this
                    // cast.
                    __workoutDetailsData =
                        bundle.get("workoutDetailsData") as WorkoutDetailsData?
                } else {
                    throw UnsupportedOperationException(WorkoutDetailsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__workoutDetailsData == null) {
                    throw IllegalArgumentException("Argument \"workoutDetailsData\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutDetailsData\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return WorkoutDetailsActivityArgs(__workoutDetailsData)
        }
    }
}
