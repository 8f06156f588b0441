/*
 * Navigation direction to the health test activity through the action_nav_to_health_test_activity
 * id, carrying HealthTestArguments under the "healthTestArguments" key. getArguments picks
 * Parcelable storage before Serializable and throws UnsupportedOperationException if neither
 * applies. Equality and hash code use only the argument, so directions with equal arguments are
 * interchangeable.
 */
package app.weighing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

class NavToHealthTestAction(
  val healthTestArguments: HealthTestArguments
) : NavDirections {
  override fun getActionId(): Int = R.id.action_nav_to_health_test_activity
  override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends only on the declared type, so it does not change from one call to the
      // next.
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
    if (other !is NavToHealthTestAction) return false

    if (healthTestArguments != other.healthTestArguments) return false

    return true
  }

  override fun hashCode(): Int {
    return healthTestArguments.hashCode()
  }

  override fun toString(): String {
    return "ActionNavToHealthTestActivity(healthTestArguments=$healthTestArguments)"
  }
}
