/*
 * Packs a move to the exercise detail destination: an action code, the add-or-replace data and the
 * picked ExercisesObjectiveFilterItem. getArguments writes them under "action", "basicData" and
 * "newExercise", the keys AddOrReplaceExerciseDetailFragmentArgs.fromBundle requires. Renaming a
 * key on one side makes the other throw its missing-argument exception.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class ActionToAddOrReplaceExerciseDetail(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newExercise: ExercisesObjectiveFilterItem,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_add_or_replace_exercise_detail

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("action", action)
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putParcelable("basicData", basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putSerializable("basicData", basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Because the test is on the declared class, an ExercisesObjectiveFilterItem that
            // implements neither interface makes getArguments throw on every call, not just for
            // some objects. Enums pass through the Serializable branch, since every Java enum is
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java)) {
                bundle.putParcelable("newExercise", newExercise as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ExercisesObjectiveFilterItem::class.java)) {
                bundle.putSerializable("newExercise", newExercise as Serializable)
            } else {
                throw UnsupportedOperationException(ExercisesObjectiveFilterItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    /**
     * Compares by exact class and then field by field, relying on the equals of
     * AddOrReplaceBasicData and ExercisesObjectiveFilterItem. Two directions built from equal
     * values compare equal even when they are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToAddOrReplaceExerciseDetail

        if (action != other.action) return false
        if (basicData != other.basicData) return false
        if (newExercise != other.newExercise) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        result = 31 * result + newExercise.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToAddOrReplaceExerciseDetail(action=$action, basicData=$basicData, newExercise=$newExercise)"
    }
}
