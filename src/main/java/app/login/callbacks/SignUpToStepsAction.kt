/*
 * Navigation action to the sign-up steps that carries registerData and centerToken. getArguments
 * writes both into a Bundle under the same keys that SignUpTermsConditionsArgs.fromBundle reads,
 * and equality and hash use the two fields.
 */
package app.login.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

class SignUpToStepsAction(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_steps_sign_up

    @Suppress("cast_never_succeeds")
    override fun getArguments(): Bundle = Bundle().also {
            // Parcelable is tried first, so a class implementing both interfaces is stored as
            // Parcelable; the choice rests on the declared class, not on the value.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                it.putParcelable("registerData", this.registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                it.putSerializable("registerData", this.registerData as Serializable)
            } else {
                // Thrown from getArguments, so the failure shows when the action is used to
                // navigate, not when it is built.
                throw UnsupportedOperationException(RegisterData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                it.putParcelable("centerToken", this.centerToken as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                it.putSerializable("centerToken", this.centerToken as Serializable)
            } else {
                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SignUpToStepsAction) return false

        if (registerData != other.registerData) return false
        if (centerToken != other.centerToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = registerData.hashCode()
        // The same combination as the argument class: 31 * registerData hash + centerToken hash.
        result = 31 * result + centerToken.hashCode()
        return result
    }

    /**
     * Named after the action, not after the class.
     */
    override fun toString(): String =
        "ActionToStepsSignUp(registerData=$registerData, centerToken=$centerToken)"
}
