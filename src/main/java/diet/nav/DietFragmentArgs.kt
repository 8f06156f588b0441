/*
 * Rebuilds the diet fragment's arguments from a Bundle, reading the optional DietViewData that the
 * directions classes store under "dietDay".
 */
package diet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietFragmentArgs(
        val dietDay: DietViewData? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietFragmentArgs {
            // Set before reading so parcelled values of app classes can be unmarshalled with this
            // class loader.
            bundle.classLoader = DietFragmentArgs::class.java.classLoader
            val __dietDay : DietViewData?
            if (bundle.containsKey("dietDay")) {
                // A missing key gives null; a present key throws UnsupportedOperationException
                // only when DietViewData is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                    __dietDay = bundle.get("dietDay") as DietViewData?
                } else {
                    throw UnsupportedOperationException(DietViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __dietDay = null
            }
            return DietFragmentArgs(__dietDay)
        }
    }
}
