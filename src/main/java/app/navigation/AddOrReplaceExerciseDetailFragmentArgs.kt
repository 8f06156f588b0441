/*
 * Reads the three arguments of the exercise detail destination back out of a Bundle, matching the
 * keys written by ActionToAddOrReplaceExerciseDetail.getArguments. A caller passes the
 * destination's argument Bundle to fromBundle, which validates action, basicData and newExercise
 * in that order. It throws on the first missing or null one, and the finished object is immutable
 * and compares by value.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class AddOrReplaceExerciseDetailFragmentArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newExercise: ExercisesObjectiveFilterItem,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseDetailFragmentArgs {
            // Must come before the get calls, because the Bundle uses the class loader set here to
            // rebuild app-defined Parcelable and Serializable objects when it is first read.
            bundle.classLoader = AddOrReplaceExerciseDetailFragmentArgs::class.java.classLoader
            val __action : Int
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                // Both interface tests are on the declared class, so this branch is decided per
                // type rather than per value. A type with neither interface fails even when the
                // key is present.
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java))
                {
                    @Suppress("UNCHECKED_CAST")
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when the stored value is null, so a present-but-null
                // basicData is caught here and reported separately from a missing key.
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            val __newExercise : ExercisesObjectiveFilterItem?
            if (bundle.containsKey("newExercise")) {
                if (Parcelable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java) ||
                   Serializable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java))
                {
                    @Suppress("UNCHECKED_CAST")
                    __newExercise = bundle.get("newExercise") as ExercisesObjectiveFilterItem?
                } else {
                    throw UnsupportedOperationException(ExercisesObjectiveFilterItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rule for newExercise: the constructor takes a non-null
                // ExercisesObjectiveFilterItem, so a null stored under the key throws here instead
                // of reaching it.
                if (__newExercise == null) {
                    throw IllegalArgumentException("Argument \"newExercise\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newExercise\" is missing and does not have an android:defaultValue")
            }
            // Reached only when every check has passed. The smart casts from the null checks let
            // the nullable locals fill the non-null constructor parameters.
            return AddOrReplaceExerciseDetailFragmentArgs(__action, __basicData, __newExercise)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AddOrReplaceExerciseDetailFragmentArgs

        if (action != other.action) return false
        if (basicData != other.basicData) return false
        if (newExercise != other.newExercise) return false

        return true
    }

    /**
     * Combines action, basicData and newExercise with multiplier 31: action 2 with hashes 10 and 3
     * gives 2, then 72, then 2235.
     */
    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        result = 31 * result + newExercise.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddOrReplaceExerciseDetailFragmentArgs(action=$action, basicData=$basicData, newExercise=$newExercise)"
    }
}
