/*
 * Holds the arguments for the add-or-replace exercise screen and rebuilds them from a Bundle.
 * fromBundle requires an int under "action" and a non-null AddOrReplaceBasicData under
 * "basicData". It throws IllegalArgumentException when either key is absent or basicData is null.
 */
package app.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceExerciseActivityArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseActivityArgs {
            // The class loader is set before any read so the bundle can unparcel
            // AddOrReplaceBasicData, which the default loader may not resolve.
            bundle.setClassLoader(AddOrReplaceExerciseActivityArgs::class.java.classLoader)
            val __action : Int
            if (bundle.containsKey("action")) {
                // getInt returns 0 when the key holds a value of another type, so a mistyped
                // action reads as 0 rather than failing.
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                // This test checks the class, not the stored value, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)
                ) {
                    // A value of any other type under this key throws ClassCastException here
                    // instead of IllegalArgumentException.
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return AddOrReplaceExerciseActivityArgs(__action, __basicData)
        }
    }
}
