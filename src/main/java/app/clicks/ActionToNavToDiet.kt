/*
 * Wraps an optional diet day as the argument of a fixed navigation action and packs it into a
 * Bundle under the key dietDay.
 */
package app.clicks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class ActionToNavToDiet(
  val dietDay: DietViewData? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_nav_to_diet

  override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the class, not on the value, so a null dietDay is still stored. If
      // DietViewData is neither Parcelable nor Serializable, the Bundle is returned empty.
      if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
        result.putParcelable("dietDay", this.dietDay as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
        result.putSerializable("dietDay", this.dietDay as Serializable?)
      }
      return result
  }
}
