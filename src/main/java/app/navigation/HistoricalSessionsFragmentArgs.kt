/*
 * Rebuilds the arguments of the historical sessions screen from a Bundle. exercise and executions
 * are required and throw IllegalArgumentException when they are missing or null. isEditable and
 * hideEditComponents fall back to defaults when absent, so callers may leave them out.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class HistoricalSessionsFragmentArgs(
    @JvmField val exercise: Exercise,
    val executions: Array<Execution>,
    val isEditable: Boolean,
    val hideEditComponents: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.navigation.HistoricalSessionsFragmentArgs {
            // Set before reading so that Parcelable values, such as exercise and the executions
            // array, can be unparceled.
            bundle.classLoader =
                app.navigation.HistoricalSessionsFragmentArgs::class.java.classLoader
            val __exercise: Exercise?
            if (bundle.containsKey("exercise")) {
                if (Parcelable::class.java.isAssignableFrom(Exercise::class.java) ||
                    Serializable::class.java.isAssignableFrom(Exercise::class.java)
                ) {
                    __exercise = bundle.get("exercise") as Exercise?
                } else {
                    throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__exercise == null) {
                    throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
            }
            val __executions: Array<Execution>
            if (bundle.containsKey("executions")) {
                // executions is stored as a Parcelable array, so each element is cast back to
                // Execution. A null array reaches the elvis and throws IllegalArgumentException,
                // and an element of another type fails the cast with ClassCastException.
                val executions = bundle.getParcelableArray("executions")
                __executions = executions?.map { it as Execution }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"executions\" is marked as non-null but was passed a null value.")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"executions\" is missing and does not have an android:defaultValue")
            }
            val __isEditable: Boolean
            // This flag is optional. If it is absent it becomes true, so a caller that omits it
            // gets an editable screen.
            if (bundle.containsKey("isEditable")) {
                __isEditable = bundle.getBoolean("isEditable")
            } else {
                __isEditable = true
            }
            val __hideEditComponents: Boolean
            // This flag is optional. If it is absent it becomes false, so edit components stay
            // shown unless the caller sets it.
            if (bundle.containsKey("hideEditComponents")) {
                __hideEditComponents = bundle.getBoolean("hideEditComponents")
            } else {
                __hideEditComponents = false
            }
            return HistoricalSessionsFragmentArgs(
                __exercise, __executions,
                __isEditable, __hideEditComponents
            )
        }
    }
}
