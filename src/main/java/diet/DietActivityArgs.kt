/*
 * Carries an optional DietViewData navigation argument and rebuilds it from a Bundle.
 */
package diet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietActivityArgs(
    val dietDay: DietViewData? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietActivityArgs {
            // The class loader must be set before reading, so the Bundle can restore the app's own
            // Parcelable or Serializable class.
            bundle.setClassLoader(DietActivityArgs::class.java.classLoader)
            val __dietDay : DietViewData?
            if (bundle.containsKey("dietDay")) {
                // Both checks look at the class, not the stored value, so the branch taken is the
                // same on every call.
                if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                    __dietDay = bundle.get("dietDay") as DietViewData?
                } else {
                    throw UnsupportedOperationException(DietViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, and a key stored with a null value also gives null
                // through the nullable cast.
                __dietDay = null
            }
            return DietActivityArgs(__dietDay)
        }
    }
}
