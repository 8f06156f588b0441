/*
 * Holds the two arguments of the exercise selection destination, an action code and the
 * add-or-replace data, with no chosen item. fromBundle checks action, then basicData, and throws
 * IllegalArgumentException when a key is missing or basicData is null. The object therefore exists
 * only with both values filled.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class AddOrReplaceExerciseFragmentArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseFragmentArgs {
            bundle.classLoader = AddOrReplaceExerciseFragmentArgs::class.java.classLoader
            val __action : Int
            // Presence is tested first because getInt would quietly yield 0 for an absent
            // "action".
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                // An AddOrReplaceBasicData implementing neither Parcelable nor Serializable makes
                // this throw UnsupportedOperationException for every Bundle, before the value is
                // even read.
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java))
                {
                    @Suppress("UNCHECKED_CAST")
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            return AddOrReplaceExerciseFragmentArgs(__action, __basicData)
        }
    }

    /**
     * Exact-class, field-by-field comparison. hashCode uses the same two fields, so equal
     * arguments hash alike; for example, action 3 and basicData hash 8 give 31·3+8=101.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AddOrReplaceExerciseFragmentArgs

        if (action != other.action) return false
        if (basicData != other.basicData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddOrReplaceExerciseFragmentArgs(action=$action, basicData=$basicData)"
    }
}
