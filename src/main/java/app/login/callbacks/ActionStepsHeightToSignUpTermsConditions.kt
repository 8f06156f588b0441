/*
 * Navigation direction from the height step to the terms and conditions screen; getArguments
 * stores registerData and centerToken under the same keys that the step argument classes read
 * back.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsHeightToSignUpTermsConditions(
  val registerData: RegisterData,
  val centerToken: CenterRegisterInfo
) : NavDirections {
  override fun getActionId(): Int = R.id.action_steps_height_to_sign_up_terms_conditions

  override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable is tried before Serializable, so a type that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putParcelable("registerData", this.registerData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putSerializable("registerData", this.registerData as Serializable)
    } else {
      // A type with neither interface cannot be put in the Bundle, and the failure shows up when
      // the navigator asks for the arguments.
      throw UnsupportedOperationException(RegisterData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putParcelable("centerToken", this.centerToken as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putSerializable("centerToken", this.centerToken as Serializable)
    } else {
      throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Both entries are always present when this returns, because each branch either stores a value
    // or throws.
    return result
  }
}
