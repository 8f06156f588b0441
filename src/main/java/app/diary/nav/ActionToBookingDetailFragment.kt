/*
 * Describes the navigation action to the booking detail screen. It carries a required
 * BraveVanConfigData, which getArguments stores under the inductionConfigData key.
 */
package app.diary.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class ActionToBookingDetailFragment(
    val inductionConfigData: BraveVanConfigData
): NavDirections {
    override fun getActionId(): Int = R.id.action_to_booking_detail_fragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is written
            // with putParcelable. A type implementing neither throws UnsupportedOperationException
            // when the arguments are built, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                result.putParcelable("inductionConfigData", inductionConfigData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                result.putSerializable("inductionConfigData", inductionConfigData as Serializable)
            } else {
                throw UnsupportedOperationException(BraveVanConfigData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
