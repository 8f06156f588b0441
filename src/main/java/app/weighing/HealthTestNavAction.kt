/*
 * Navigation direction that carries HealthTestArguments to the health test activity through the
 * action_to_nav_to_health_test_activity id. getArguments stores the value under the
 * "healthTestArguments" key. It tries Parcelable first, then Serializable, and throws
 * UnsupportedOperationException if the type is neither. Equality and hash code depend only on that
 * argument, so two directions built from equal arguments compare equal.
 */
package app.weighing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

class HealthTestNavAction(
  val healthTestArguments: HealthTestArguments
) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_nav_to_health_test_activity
  override fun getArguments(): Bundle {
      val result = Bundle()
      // The test looks at the declared class rather than the runtime object, so every call takes
      // the same branch.
      if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
        result.putParcelable("healthTestArguments", this.healthTestArguments as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
        result.putSerializable("healthTestArguments", this.healthTestArguments as Serializable)
      } else {
        throw UnsupportedOperationException(HealthTestArguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HealthTestNavAction) return false

    if (healthTestArguments != other.healthTestArguments) return false

    return true
  }

  override fun hashCode(): Int {
    return healthTestArguments.hashCode()
  }

  override fun toString(): String {
    return "ActionToNavToHealthTestActivity(healthTestArguments=$healthTestArguments)"
  }
}
