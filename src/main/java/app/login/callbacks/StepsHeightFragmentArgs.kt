/*
 * Rebuilds the height step's arguments from a Bundle under the keys registerData and centerToken,
 * the same keys the direction classes write, and rejects a missing or null value for either.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class StepsHeightFragmentArgs(
  val registerData: RegisterData,
  val centerToken: CenterRegisterInfo
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StepsHeightFragmentArgs {
      // Gives the Bundle this class's loader for resolving the registration classes when it
      // unparcels them.
      bundle.classLoader = StepsHeightFragmentArgs::class.java.classLoader
      val __registerData : RegisterData?
      if (bundle.containsKey("registerData")) {
        // The interface check is on declared types, so it passes or fails the same way for every
        // Bundle, and only the else branch throws.
        if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) ||
            Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
          __registerData = bundle.get("registerData") as RegisterData?
        } else {
          throw UnsupportedOperationException(RegisterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null is rejected even though bundle.get allowed it, because the constructor takes only
        // non-null values.
        if (__registerData == null) {
          throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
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
        if (__centerToken == null) {
          throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key has no default to fall back to, so reading stops with
        // IllegalArgumentException.
        throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
      }
      return StepsHeightFragmentArgs(__registerData, __centerToken)
    }
  }
}
