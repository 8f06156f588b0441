/*
 * Rebuilds the three arguments of the add-or-replace sport detail screen from a Bundle, checking
 * each key in turn. Every argument is required. A missing key, or a null value for basicData or
 * newSport, throws IllegalArgumentException, so a caller must put all three before navigating.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceSportDetailFragmentArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newSport: Sport
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceSportDetailFragmentArgs {
            // The class loader is set before any read so that Parcelable values in the bundle can
            // be unparceled with this app's classes.
            bundle.classLoader =
                app.navigation.AddOrReplaceSportDetailFragmentArgs::class.java.classLoader
            val __action: Int
            // action has no default. containsKey is checked first because getInt would quietly
            // return 0 for a missing key.
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData: AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                // The type check only decides whether the value may be read at all. bundle.get
                // returns whatever was stored, and the cast to AddOrReplaceBasicData? lets null
                // through, which the next check rejects.
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)
                ) {
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            val __newSport: Sport?
            if (bundle.containsKey("newSport")) {
                // newSport takes the same path as basicData: a type check, an untyped read and
                // cast, then a null check with its own message.
                if (Parcelable::class.java.isAssignableFrom(Sport::class.java) ||
                    Serializable::class.java.isAssignableFrom(Sport::class.java)
                ) {
                    __newSport =
                        bundle.get("newSport") as Sport?
                } else {
                    throw UnsupportedOperationException(Sport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newSport == null) {
                    throw IllegalArgumentException("Argument \"newSport\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"newSport\" is missing and does not have an android:defaultValue")
            }
            return AddOrReplaceSportDetailFragmentArgs(__action, __basicData, __newSport)
        }
    }
}
