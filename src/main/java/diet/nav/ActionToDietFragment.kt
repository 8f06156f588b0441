/*
 * Navigation directions to the diet fragment, passing an optional DietViewData under the key
 * "dietDay" that DietFragmentArgs.fromBundle reads back.
 */
package diet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class ActionToDietFragment(
        val dietDay: DietViewData? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_dietFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The runtime type check picks the put call; a null dietDay still writes the key, and
            // a type that is neither Parcelable nor Serializable writes nothing, so the receiver
            // gets null.
            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putParcelable("dietDay", this.dietDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putSerializable("dietDay", this.dietDay as Serializable?)
            }
            return result
        }
}
