/*
 * Describes the navigation action from the birthdate step to the height step of registration,
 * carrying registerData and centerToken as Bundle arguments. getArguments picks Parcelable or
 * Serializable storage for each type at runtime and throws UnsupportedOperationException if
 * neither applies.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionStepsBirthdateToStepsHeight(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
): NavDirections {
    /**
     * NavController looks this id up as an action in the navigation graph when navigating with
     * these directions.
     */
    override fun getActionId(): Int = R.id.action_steps_birthdate_to_steps_height

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable; the keys match the property names.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putParcelable("registerData", this.registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putSerializable("registerData", this.registerData as Serializable)
            } else {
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
            // A new Bundle is built on each call and holds both the registerData and centerToken
            // keys.
            return result
        }
}
