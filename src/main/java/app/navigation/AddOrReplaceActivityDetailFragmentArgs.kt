/*
 * Rebuilds the arguments of the activity detail destination from a Bundle, the reverse of
 * ActionToAddOrReplaceActivityDetail.getArguments. fromBundle checks the keys in order, action,
 * basicData then newActivity, and throws at the first problem. A caller therefore gets an object
 * only when all three keys are present and both object values are non-null. equals and hashCode
 * compare and hash the same three fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class AddOrReplaceActivityDetailFragmentArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newActivity: Activity,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceActivityDetailFragmentArgs {
            // Sets the class loader before any read so that Parcelable or Serializable values of
            // app classes can be rebuilt. With the default loader, unparceling them can fail with
            // a class-not-found error.
            bundle.classLoader = AddOrReplaceActivityDetailFragmentArgs::class.java.classLoader
            val __action : Int
            // containsKey is checked first because getInt returns 0 for an absent key, which would
            // make a missing action indistinguishable from a real 0.
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java))
                {
                    @Suppress("UNCHECKED_CAST")
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected too, since the constructor takes
                // non-null types. The check also lets Kotlin smart-cast __basicData to non-null
                // for the constructor call.
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            val __newActivity : Activity?
            if (bundle.containsKey("newActivity")) {
                if (Parcelable::class.java.isAssignableFrom(Activity::class.java) ||
                   Serializable::class.java.isAssignableFrom(Activity::class.java))
                {
                    // The cast is unchecked against the runtime value. A stored object of another
                    // type fails here with ClassCastException, not with the
                    // IllegalArgumentException used for missing or null values.
                    @Suppress("UNCHECKED_CAST")
                    __newActivity = bundle.get("newActivity") as Activity?
                } else {
                    throw UnsupportedOperationException(Activity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newActivity == null) {
                    throw IllegalArgumentException("Argument \"newActivity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newActivity\" is missing and does not have an android:defaultValue")
            }
            return AddOrReplaceActivityDetailFragmentArgs(__action, __basicData, __newActivity)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AddOrReplaceActivityDetailFragmentArgs

        if (action != other.action) return false
        if (basicData != other.basicData) return false
        if (newActivity != other.newActivity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        result = 31 * result + newActivity.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddOrReplaceActivityDetailFragmentArgs(action=$action, basicData=$basicData, newActivity=$newActivity)"
    }
}
