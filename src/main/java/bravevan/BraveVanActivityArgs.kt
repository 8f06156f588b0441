/*
 * Rebuilds this destination's navigation arguments from a Bundle, requiring a non-null
 * BraveVanConfigData stored under the key "inductionConfigData" and throwing otherwise.
 */
package bravevan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BraveVanActivityArgs(val inductionConfigData: BraveVanConfigData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanActivityArgs {
            // The Bundle needs the app's class loader so that the custom config type can be
            // restored from its stored form.
            bundle.classLoader = BraveVanActivityArgs::class.java.classLoader

            // Checking for the key first means a missing key and a stored null value fail with
            // different messages.
            if (!bundle.containsKey("inductionConfigData")) {
                throw IllegalArgumentException("Required argument \"inductionConfigData\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java)
                && !Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${BraveVanConfigData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The nullable cast lets a stored null reach the elvis throw instead of failing the
            // cast.
            @Suppress("DEPRECATION")
            val inductionConfigData = bundle.get("inductionConfigData") as BraveVanConfigData?
                ?: throw IllegalArgumentException("Argument \"inductionConfigData\" is marked as non-null but was passed a null value.")

            return BraveVanActivityArgs(inductionConfigData)
        }
    }
}
