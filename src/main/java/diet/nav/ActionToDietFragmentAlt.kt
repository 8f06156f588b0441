/*
 * Directions to the diet fragment with the same action id and bundle layout as
 * ActionToDietFragment, carrying an optional DietViewData under "dietDay".
 */
package diet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class ActionToDietFragmentAlt(
        val dietDay: DietViewData? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_dietFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both goes through putParcelable;
            // a null dietDay still stores the key with a null value.
            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putParcelable("dietDay", this.dietDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putSerializable("dietDay", this.dietDay as Serializable?)
            }
            return result
        }
}
