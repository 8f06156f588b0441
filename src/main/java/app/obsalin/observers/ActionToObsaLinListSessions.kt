package app.obsalin.observers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

/**
 * Navigation action that stores idWorkoutHeader as an Int under the key
 * ObsaLinSessionListFragmentArgs.fromBundle reads.
 */
data class ActionToObsaLinListSessions(

    val idWorkoutHeader: Int

) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_self_training_list_sessions

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("idWorkoutHeader", this.idWorkoutHeader)
            return result
        }
}
