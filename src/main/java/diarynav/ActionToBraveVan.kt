/*
 * A navigation action that carries the induction configuration to the induction assistant screen.
 */
package diarynav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData

/** From the diary to the induction assistant (BraveVanActivity), with what it is to show. */
data class ActionToBraveVan(val inductionConfigData: BraveVanConfigData) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_diary_to_brave_van

    /**
     * Builds a new Bundle on each call, with the configuration stored as a Parcelable under the
     * key inductionConfigData.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("inductionConfigData", inductionConfigData) }
}
