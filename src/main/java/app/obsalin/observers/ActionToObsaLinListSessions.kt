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
    override fun getActionId(): Int = R.id.action_to_self_training_list_sessions

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("idWorkoutHeader", this.idWorkoutHeader)
            return result
        }
}
