/*
 * Holds the two arguments of the sign-up terms-and-conditions screen and rebuilds them from a
 * Bundle in fromBundle. Before constructing the pair, fromBundle checks that each key is present,
 * of a storable type and non-null. Equality and hash both use the two fields.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

class SignUpTermsConditionsArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SignUpTermsConditionsArgs) return false
        if (registerData != other.registerData) return false
        if (centerToken != other.centerToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = registerData.hashCode()
        // Combines the two hashes as 31 * first + second; hashes 2 and 5 give 67.
        result = 31 * result + centerToken.hashCode()
        return result
    }

    override fun toString(): String =
        "SignUpTermsConditionsFragmentArgs(" +
                "registerData=$registerData, " +
                "centerToken=$centerToken)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpTermsConditionsArgs {
            // The class loader lets the Bundle unmarshal the app's own Parcelable or Serializable
            // classes when they are read.
            bundle.setClassLoader(SignUpTermsConditionsArgs::class.java.classLoader)
            val registerData: RegisterData?
            if (bundle.containsKey("registerData")) {
                // The choice rests on the declared class, not on the stored value, so a type that
                // is neither Parcelable nor Serializable fails with UnsupportedOperationException
                // even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisterData::class.java)
                ) {
                    // A stored null fails requireNotNull with IllegalArgumentException; a value of
                    // another type fails the cast.
                    registerData = bundle["registerData"] as RegisterData?
                    requireNotNull(registerData) {
                        ("Argument \"registerData\" is marked as non-null "
                                + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        (RegisterData::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            } else {
                // registerData is checked before centerToken, so when both keys are missing the
                // error names registerData.
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }

            val centerToken: CenterRegisterInfo?
            if (bundle.containsKey("centerToken")) {
                if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)
                ) {
                    centerToken = bundle["centerToken"] as CenterRegisterInfo?
                    requireNotNull(centerToken) {
                        ("Argument \"centerToken\" is marked as non-null "
                                + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        (CenterRegisterInfo::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values passed every check, so the constructor never gets
            // null.
            return SignUpTermsConditionsArgs(registerData, centerToken)
        }
    }
}
