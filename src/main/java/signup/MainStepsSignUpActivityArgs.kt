/*
 * Carries the two required arguments of the sign-up steps screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. It throws IllegalArgumentException when a key is absent or
 * holds null, and UnsupportedOperationException when the type is neither Parcelable nor
 * Serializable.
 */
package signup

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable
import androidx.navigation.NavArgs

data class MainStepsSignUpActivityArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainStepsSignUpActivityArgs {
            // The bundle's class loader is set to this class's loader so that the custom types can
            // be unmarshalled when they are read.
            bundle.setClassLoader(MainStepsSignUpActivityArgs::class.java.classLoader)
            val __registerData : RegisterData?
            if (bundle.containsKey("registerData")) {
                // The check is made against the declared class, so its outcome is fixed per type,
                // not per bundle.
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    __registerData = bundle.get("registerData") as RegisterData?
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null still passes the containsKey check, so null has
            // to be rejected separately.
            if (__registerData == null) {
                throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
            }
            val __centerToken : CenterRegisterInfo?
            if (bundle.containsKey("centerToken")) {
                if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                    __centerToken = bundle.get("centerToken") as CenterRegisterInfo?
                } else {
                    throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            if (__centerToken == null) {
                throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
            }
            // Both locals are non-null here and are smart-cast for the constructor.
            return MainStepsSignUpActivityArgs(__registerData, __centerToken)
        }
    }
}
