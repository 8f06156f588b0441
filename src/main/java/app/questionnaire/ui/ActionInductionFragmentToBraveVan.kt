/*
 * Defines a navigation action that carries one BraveVanConfigData to the screen behind a fixed
 * action id. The navigation component reads getActionId and getArguments when navigate is called
 * with this object.
 */
package app.questionnaire.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class ActionInductionFragmentToBraveVan(val inductionConfigData: BraveVanConfigData) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_inductionFragment_to_braveVan

    override fun getArguments(): Bundle {
            val result = Bundle()

            // The check uses the class, not the instance, so the same branch runs on every call.
            // Parcelable wins if BraveVanConfigData implements both. The receiver must read the
            // same key, "inductionConfigData".
            when {
                Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java) -> {
                    result.putParcelable("inductionConfigData", inductionConfigData as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java) -> {
                    result.putSerializable(
                        "inductionConfigData",
                        inductionConfigData as Serializable
                    )
                }
                else -> {
                    // This is reached only when BraveVanConfigData implements neither interface.
                    // In that case every navigation throws instead of sending an empty bundle.
                    throw UnsupportedOperationException(
                        BraveVanConfigData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            return result
        }
}
