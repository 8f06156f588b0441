/*
 * Rebuilds the birthdate step's required arguments from a navigation Bundle, rejecting a missing
 * key, a null value or a type that cannot be bundled. fromBundle checks registerData fully before
 * centerToken, so the first failing check decides which exception is thrown.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.clicks.BundleUtils
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class StepsDateBirthdayFragmentArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepsDateBirthdayFragmentArgs {
            if(!BundleUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    StepsDateBirthdayFragmentArgs::class.java,
                    "registerData"
                )
            ) {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            if(!Parcelable::class.java.isAssignableFrom(RegisterData::class.java) && !Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                throw UnsupportedOperationException(RegisterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // bundle.get returns an untyped value; the nullable cast lets a stored null reach the
            // explicit check below instead of failing the cast, while a value of another type
            // throws ClassCastException.
            val registerData = bundle.get("registerData") as RegisterData?
            if(registerData == null) {
                throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
            }
            // Presence is tested with containsKey, so a key that is present with a null value
            // passes here and is rejected by the null check below.
            if(!bundle.containsKey("centerToken")) {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            if(!Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) &&
                !Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)
            ) {
                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same nullable-cast pattern as for registerData.
            val centerToken = bundle.get("centerToken") as CenterRegisterInfo?
            if(centerToken == null) {
                throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
            }

            // Both values are non-null here, as the constructor requires.
            return StepsDateBirthdayFragmentArgs(
                registerData = registerData,
                centerToken =  centerToken
            )
        }
    }
}
