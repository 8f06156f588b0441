/*
 * Describes the navigation step from gender to birthdate, packing the registration data and the
 * center info into a Bundle under the keys registerData and centerToken.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsGenderToStepsBirthdate(
  val registerData: RegisterData,
  val centerToken: CenterRegisterInfo
) : NavDirections {
  override fun getActionId(): Int = R.id.action_steps_gender_to_steps_birthdate

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The check is on the declared class, so the same branch is taken on every call, and
    // Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putParcelable("registerData", this.registerData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
      result.putSerializable("registerData", this.registerData as Serializable)
    } else {
      // Thrown only when getArguments is called, not when the object is built.
      throw UnsupportedOperationException(RegisterData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // centerToken follows the same order as registerData: Parcelable, then Serializable, then
    // throw.
    if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putParcelable("centerToken", this.centerToken as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
      result.putSerializable("centerToken", this.centerToken as Serializable)
    } else {
      throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
